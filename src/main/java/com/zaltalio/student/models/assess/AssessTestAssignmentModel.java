/*
 * Gson-mapped model holding only the assignment ID from the "assignment_id" key, with a plain
 * getter and setter.
 */
package com.zaltalio.student.models.assess;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

public class AssessTestAssignmentModel extends BaseModel {

	public String getAssignmentId() {
		return assignmentId;
	}

	@SerializedName("assignment_id")
	public String assignmentId;

	public void setAssignmentId(String assignmentId) {
		this.assignmentId = assignmentId;
	}

}
