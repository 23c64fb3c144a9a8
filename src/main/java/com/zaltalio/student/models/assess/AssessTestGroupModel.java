/*
 * Gson-mapped model for one paged listing. It can hold test groups under "mock_test_groups",
 * single tests under "mock_tests", or both. It also carries a heading, type and grouping type, an
 * optional redirection link with its text, and paging numbers. It has getters only, so values are
 * set by Gson or by writing the public fields directly.
 */
package com.zaltalio.student.models.assess;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class AssessTestGroupModel extends BaseModel {

	public ArrayList<AssessTestGroupDetailModel> getAssessTestGroupDetailModelList() {
		return assessTestGroupDetailModelList;
	}

	public ArrayList<AssessTestModel> getAssessTestModelList() {
		return assessTestModelList;
	}

	public String getGroupingType() {
		return groupingType;
	}

	public Boolean getHasRedirection() {
		return hasRedirection;
	}

	public String getHeading() {
		return heading;
	}

	/**
	 * page, per and totalCount are boxed Integers and are null when their keys are missing;
	 * unboxing them without a check throws NullPointerException.
	 */
	public Integer getPage() {
		return page;
	}

	public Integer getPer() {
		return per;
	}

	public String getRedirectionText() {
		return redirectionText;
	}

	public String getRedirectionUrl() {
		return redirectionUrl;
	}

	public Integer getTotalCount() {
		return totalCount;
	}

	public String getType() {
		return type;
	}

	/**
	 * Both lists stay null when their keys are absent, so check each one separately before use.
	 */
	@SerializedName("mock_test_groups")
	public ArrayList<AssessTestGroupDetailModel> assessTestGroupDetailModelList;

	@SerializedName("mock_tests")
	public ArrayList<AssessTestModel> assessTestModelList;

	@SerializedName("grouping_type")
	public String groupingType;

	@SerializedName("has_redirection")
	public Boolean hasRedirection;

	@SerializedName("heading")
	public String heading;

	@SerializedName("page")
	public Integer page;

	@SerializedName("per")
	public Integer per;

	@SerializedName("redirection_text")
	public String redirectionText;

	@SerializedName("redirection_url")
	public String redirectionUrl;

	@SerializedName("total_count")
	public Integer totalCount;

	@SerializedName("type")
	public String type;

}
