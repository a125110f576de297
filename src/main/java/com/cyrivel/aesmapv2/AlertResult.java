package com.cyrivel.aesmapv2;

/**
 * Plain holder for one alert point. The fields are package-visible, so same-package code can read
 * them directly without the getters.
 */
public class AlertResult {
	/**
	 * No setter validates its input. Coordinates are not range-checked, and every string field
	 * stays null until it is set.
	 */
	int index;
    double latitude;
    double longitude;
    String name;
    String tag;
    String imageUrl;   
    /**
     * zoneType is stored exactly as given, with no range enforced.
     */
    int zoneType;
    String address;
    String postcode;
    String city;
    String website;
    String url;
    String note;
    String phone;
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
}
