// Stand-in for Google Play services' exception (a Google service, not served). The map stand-in
// needs no Play services, so it is never thrown.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
