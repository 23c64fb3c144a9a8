/*
 * Gson-mapped model for one titled filter section: "title" fills sectionTitle and the "filters"
 * array fills filterList, each element becoming a Filter. Values are stored as they arrive, with
 * no checks or conversion.
 */
package com.zaltalio.student.models.assess;

import com.google.gson.annotations.SerializedName;
import com.zaltalio.common.models.BaseModel;

import java.util.ArrayList;

public class AssessFilterSectionItemModel extends BaseModel {
	/**
	 * No initializer, so this stays null when the JSON lacks a "filters" key; check it before
	 * iterating.
	 */
	@SerializedName("filters")
	public ArrayList<Filter> filterList;

	public ArrayList<Filter> getFilterList() {
		return filterList;
	}

	public void setFilterList(ArrayList<Filter> filterList) {
		this.filterList = filterList;
	}

	/**
	 * One filter entry holding its display name, name key and value, all as plain strings.
	 */
	public static class Filter {
		@SerializedName("display_name")
		public String diplayName;
		@SerializedName("name")
		public String nameId;
		@SerializedName("value")
		public String value;

		public String getDiplayName() {
			return diplayName;
		}

		public String getNameId() {
			return nameId;
		}

		public String getValue() {
			return value;
		}

		public void setDiplayName(String diplayName) {
			this.diplayName = diplayName;
		}

		public void setNameId(String nameId) {
			this.nameId = nameId;
		}

		public void setValue(String value) {
			this.value = value;
		}

	}

	@SerializedName("title")
	public String sectionTitle;

	public String getSectionTitle() {
		return sectionTitle;
	}

	public void setSectionTitle(String sectionTitle) {
		this.sectionTitle = sectionTitle;
	}

}
