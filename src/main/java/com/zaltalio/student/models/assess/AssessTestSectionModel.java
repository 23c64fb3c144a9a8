/*
 * Gson-mapped model for one section of assessment tests with a heading, description, type and
 * visible flag, holding its tests as AssessTestModel items.
 */
package com.zaltalio.student.models.assess;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class AssessTestSectionModel extends BaseModel {

	public ArrayList<AssessTestModel> getAssessTests() {
		return assessTests;
	}

	public String getDescription() {
		return description;
	}

	public String getHeading() {
		return heading;
	}

	public String getType() {
		return type;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setAssessTests(ArrayList<AssessTestModel> assessTests) {
		this.assessTests = assessTests;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@SerializedName("description")
	public String description;

	@SerializedName("heading")
	public String heading;

	/**
	 * Accepts the list under "mock_tests" or "tests". It starts as an empty list, so it stays
	 * non-null when neither key is present, though an explicit JSON null replaces it with null.
	 */
	@SerializedName(value = "mock_tests", alternate = { "tests" })
	public ArrayList<AssessTestModel> assessTests = new ArrayList<AssessTestModel>();

	@SerializedName("type")
	public String type;

	/**
	 * Primitive, so it defaults to false when "visible" is missing.
	 */
	@SerializedName("visible")
	public boolean visible;
}
