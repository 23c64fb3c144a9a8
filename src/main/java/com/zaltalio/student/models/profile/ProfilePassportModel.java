/*
 * Declares an empty class that holds no fields and defines no methods.
 */
package com.zaltalio.student.models.profile;

public class ProfilePassportModel {
}
