/*
 * Holds one record of begin and end coordinates, coordinate differences, two angles, a
 * rate_limiting integer, a status and a version, alongside user, name, type and time strings.
 * Every field is public and mutable with no checks, so any value is accepted. The copy constructor
 * and toString are the only behaviour.
 */
package com.normevan.edog.model;

import java.io.Serializable;

public class AddDataBean implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String user_id;
	public String direction;	
	public String name;
	public String type1;
	public String type2;
	public String addtime;
	public double endLatitude;
	public double endLongitude;
	public long id;
	public String type;
	public double begin_latitude;
	public double begin_longitude;
	public double diff_latitude;
	public double diff_longitude;
	public int rate_limiting;
	public String end_angle;
	public String begin_angle;
	public int status;
	public int version;
	
	/**
	 * Copies each of the nineteen fields one by one. String fields end up shared with the source,
	 * which is harmless because String is immutable. A null argument throws NullPointerException
	 * at the first field read. A new field must also be added here, or copies will silently lose
	 * it.
	 */
	public AddDataBean(AddDataBean bean){
		this.user_id = bean.user_id;
		this.direction = bean.direction;
		this.name = bean.name;
		this.type1 = bean.type1;
		this.type2 = bean.type2;
		this.addtime = bean.addtime;
		this.endLatitude = bean.endLatitude;
		this.endLongitude = bean.endLongitude;
		this.id = bean.id;
		this.type = bean.type;
		this.begin_latitude = bean.begin_latitude;
		this.begin_longitude = bean.begin_longitude;
		this.diff_latitude = bean.diff_latitude;
		this.diff_longitude = bean.diff_longitude;
		this.rate_limiting = bean.rate_limiting;
		this.end_angle = bean.end_angle;
		this.begin_angle = bean.begin_angle;
		this.status = bean.status;
		this.version = bean.version;
	}
	
	/**
	 * Leaves numeric fields at 0 and String fields at null until a caller sets them.
	 */
	public AddDataBean(){
	}
	
	@Override
	public String toString() {
		return "AddDataBean [uid=" + user_id + ", dir="
				+ direction+", endLatitude="+endLatitude+", endLongitude="+endLongitude+", id="
				+id+", type="+type+", begin_la="+begin_latitude+", begin_lo="+begin_longitude+
				", diff_la="+diff_latitude+", diff_lo="+diff_longitude+", rate_limiting="+rate_limiting+
				", end_angle="+end_angle+", begin_angle="+begin_angle+", status="+status+", version="+version+ "]";
	}

}
