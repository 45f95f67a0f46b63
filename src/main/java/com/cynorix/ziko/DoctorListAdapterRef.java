/*
 * Holds the DoctorListAdapter passed at construction and nothing else.
 */
package com.cynorix.ziko;

final class DoctorListAdapterRef {
	
	final DoctorListAdapter adapter;

	DoctorListAdapterRef(final DoctorListAdapter adapter) {
		this.adapter = adapter;
	}

}
