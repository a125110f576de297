/*
 * Holds one result row as a mutable bean: place fields for map markers, camera fields from the
 * camera table, and a nearest-camera summary. Every field is package-private, so classes in this
 * package can set fields directly while others go through the accessors. Several getters are
 * aliases that expose one field under a second name, so a camera record can be read either by its
 * column names or through the id, kind and value accessors.
 */
package com.cyrivel.aesmapv2;

public class AlertResult {
	/**
	 * No field has an initializer, so until it is set each numeric field reads 0 or 0.0 and each
	 * string field reads null; callers checking for a missing value must test for these defaults.
	 */
	int index;
    double latitude;
    double longitude;
    String name;
    String tag;
    String imageUrl;   
    int zoneType;
    String address;
    String postcode;
    String city;
    String website;
    String url;
    String note;
    String phone;
    /**
     * Camera record of the admCamera table.
     */
    int id;
    String countryNameAbb;
    String stateName;
    String location;
    String ila;
    String ilo;
    /**
     * isSpeed also backs getKind and speedLimit also backs getValue, so a change to either field
     * shows through both of its getters.
     */
    String isSpeed;
    int speedLimit;
    String camType;
    String isInstalled;
    String iBearing;
    String iVariance;
    /**
     * Filled by CameraDataAdapter.getNearestCamera: how many cameras are stored, and the
     * distance in metres and bearing of the nearest one.
     */
    int count;
    /**
     * count, distance and bearing have getters but no setters; they can only be assigned by direct
     * field access from within this package.
     */
    double distance;
    double bearing;
	public int getIndex() {
		return index;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return name;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setZoneType(int zoneType) {
		this.zoneType = zoneType;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getAddress() {
		return address;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCity() {
		return city;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	public int getZoneType() {
		return zoneType;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getWebsite() {
		return website;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	public String getPhone() {
		return phone;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getPostcode() {
		return postcode;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getNote() {
		return note;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getUrl() {
		return url;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public double getLongitude() {
		return longitude;
	}
	public String getTag() {
		return tag;
	}
	public double getLatitude() {
		return latitude;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCountryNameAbb() {
		return countryNameAbb;
	}
	public void setCountryNameAbb(String countryNameAbb) {
		this.countryNameAbb = countryNameAbb;
	}
	public String getStateName() {
		return stateName;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getIla() {
		return ila;
	}
	public void setIla(String ila) {
		this.ila = ila;
	}
	public String getIlo() {
		return ilo;
	}
	public void setIlo(String ilo) {
		this.ilo = ilo;
	}
	public String getIsSpeed() {
		return isSpeed;
	}
	public void setIsSpeed(String isSpeed) {
		this.isSpeed = isSpeed;
	}
	public int getSpeedLimit() {
		return speedLimit;
	}
	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}
	public String getCamType() {
		return camType;
	}
	public void setCamType(String camType) {
		this.camType = camType;
	}
	public String getIsInstalled() {
		return isInstalled;
	}
	public void setIsInstalled(String isInstalled) {
		this.isInstalled = isInstalled;
	}
	public String getIBearing() {
		return iBearing;
	}
	public void setIBearing(String iBearing) {
		this.iBearing = iBearing;
	}
	public String getIVariance() {
		return iVariance;
	}
	public void setIVariance(String iVariance) {
		this.iVariance = iVariance;
	}
	public int getCount() {
		return count;
	}
	public double getDistance() {
		return distance;
	}
	public double getBearing() {
		return bearing;
	}
	/**
	 * Returns id as a decimal string, so id 42 gives "42" and an unset id gives "0".
	 */
	public String getCameraId() {
		return String.valueOf(id);
	}
	/**
	 * "Y" for a speed camera; any other value is a traffic-light camera.
	 */
	public String getKind() {
		// Returns the same reference as getIsSpeed, so it is null until setIsSpeed or a direct
		// assignment has run.
		return isSpeed;
	}
	/**
	 * Same value as getSpeedLimit; 0 when the limit was never set.
	 */
	public int getValue() {
		return speedLimit;
	}
}
