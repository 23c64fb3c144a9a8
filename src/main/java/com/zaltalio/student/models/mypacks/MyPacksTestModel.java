/*
 * Test-pack list sharing the MyPacksBaseBookModel shape with no added fields.
 */
package com.zaltalio.student.models.mypacks;

 public class MyPacksTestModel extends MyPacksBaseBookModel {
}
