/*
 * Orders files by ascending last-modified time, oldest first, for DiskImageCache's trimming sort;
 * the raw Comparator casts each argument to File.
 */
package com.normevan.edog.net.image;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {

	final DiskImageCache cache;

	FileModifiedComparator(DiskImageCache diskImageCache) {
		cache = diskImageCache;
	}

	public int compareModified(File o1, File o2) {
		return o1.lastModified() > o2.lastModified() ? 1 : (o1.lastModified() == o2
				.lastModified() ? 0 : -1);
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareModified((File) o1, (File) o2);

	}
}
