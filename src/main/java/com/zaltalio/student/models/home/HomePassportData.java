/*
 * Home passport card reusing PassportModel unchanged; the Parcel constructor just hands the Parcel
 * to the parent.
 */
package com.zaltalio.student.models.home;

import android.os.Parcel;

import com.zaltalio.student.models.passport.PassportModel;

 public class HomePassportData extends PassportModel {
    public HomePassportData(Parcel passportData) {
        super(passportData);
    }
    public HomePassportData() {}
}
