/*
 * Home-screen type that reuses AssessTestSectionModel unchanged, adding no fields.
 */
package com.zaltalio.student.models.home;

import com.zaltalio.student.models.assess.AssessTestSectionModel;

 public class HomeTestData extends AssessTestSectionModel {
}
