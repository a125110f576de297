/*
 * Robolectric tests of the camera data path: CameraXmlParser turns a NewDataSet document into
 * AlertResult rows, and CameraDataAdapter picks the stored camera nearest to a fix. Cameras are
 * stored through Host, which writes with its own CameraDatabase, so the adapter reads rows it did
 * not insert.
 */
package com.cyrivel.aesmapv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Location;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraDataTest {

	@Test
	public void parserReadsEveryFieldOfEachTable() {
		// The second Table carries only an id, yet it still counts as a row; the escaped ampersand
		// must come back as a plain one.
		String xml = "<NewDataSet><Table><id>7</id><countrynameabb>MY</countrynameabb><statename>Perak</statename>"
				+ "<location>KM 301 &amp; 302</location><ila>4.604</ila><ilo>101.113</ilo><isspeed>Y</isspeed>"
				+ "<speedlimit>110</speedlimit><camtype>AES</camtype><isinstalled>Y</isinstalled>"
				+ "<ibearing>180</ibearing><ivariance>30</ivariance></Table><Table><id>8</id></Table></NewDataSet>";
		List<AlertResult> cameras = CameraXmlParser.parse(new ByteArrayInputStream(xml.getBytes()));

		assertEquals(2, cameras.size());
		AlertResult camera = cameras.get(0);
		assertEquals(7, camera.getId());
		assertEquals("MY|Perak|KM 301 & 302|4.604|101.113|Y|110|AES|Y|180|30",
				camera.getCountryNameAbb() + "|" + camera.getStateName() + "|" + camera.getLocation() + "|"
						+ camera.getIla() + "|" + camera.getIlo() + "|" + camera.getIsSpeed() + "|"
						+ camera.getSpeedLimit() + "|" + camera.getCamType() + "|" + camera.getIsInstalled() + "|"
						+ camera.getIBearing() + "|" + camera.getIVariance());
		assertEquals(8, cameras.get(1).getId());
	}

	@Test
	public void parserGivesNullForABrokenList() {
		// A document cut off inside its first Table, with a non-numeric id, yields null rather
		// than a partial list.
		assertNull(CameraXmlParser.parse(new ByteArrayInputStream("<NewDataSet><Table><id>x</id>".getBytes())));
	}

	@Test
	public void nearestCameraIsTheClosestStoredOne() {
		CameraDataAdapter adapter = new CameraDataAdapter(Host.app());
		adapter.createDataBase();
		adapter.openDataBase();
		Location here = Host.location(3.0738, 101.5900, 80, 90);
		// Checked before any insert, so the table that createDataBase made is still empty here.
		assertEquals(0, adapter.getNearestCamera(Host.app(), here).getCount());

		Host.storeCamera(1, "Far", 3.0738, 101.6200, "Y", 90, 90);
		Host.storeCamera(2, "Near", 3.0738, 101.5950, "N", 0, 270);
		adapter.openDataBase();
		AlertResult nearest = adapter.getNearestCamera(Host.app(), here);
		adapter.closeDataBase();

		assertEquals(2, nearest.getCount());
		assertEquals("2", nearest.getCameraId());
		assertEquals("Near", nearest.getName());
		assertEquals("N", nearest.getKind());
		assertEquals(0, nearest.getValue());
		assertEquals(270, nearest.getBearing(), 0);
		// Both cameras share the fix's latitude; Near lies 0.005 degrees of longitude east, about
		// 111320 × 0.005 × cos 3.07° ≈ 556 m, while Far at 0.03 degrees is about 3.3 km, so Near
		// wins.
		assertEquals(555, nearest.getDistance(), 5);
	}
}
