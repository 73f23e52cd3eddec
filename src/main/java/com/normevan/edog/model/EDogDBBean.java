/*
 * Empty class with no fields or methods; unlike the other beans it does not implement
 * Serializable.
 */
package com.normevan.edog.model;

public class EDogDBBean {
	
}
