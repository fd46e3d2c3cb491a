/*
 * Describes one scoring band of a patrol template: a score, start and end indexes, display text
 * and three TypeItemState objects for text record, photo record and task transfer, each holding an
 * is_require flag and a state.
 */
package com.jw.iworker.module.erpSystem.cruiseShop.bean;

public class PatrolTemplateType {

	/**
	 * score : 0
	 * start_index : 0
	 * is_transfer_task : {"is_require":1,"state":0}
	 * interval_text : 90-100
	 * end_index : 100
	 * is_text_record : {"is_require":1,"state":0}
	 * is_photo_record : {"is_require":1,"state":0}
	 */

	private String score;
	/**
	 * Stored as text; the store sample includes a band from 100 to 60, so start may be greater
	 * than end.
	 */
	private String start_index;
	private TypeItemState is_transfer_task;
	private String interval_text;
	private String end_index;
	private TypeItemState is_text_record;
	private TypeItemState is_photo_record;

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStart_index() {
		return start_index;
	}

	public void setStart_index(String start_index) {
		this.start_index = start_index;
	}

	public String getEnd_index() {
		return end_index;
	}

	public void setEnd_index(String end_index) {
		this.end_index = end_index;
	}

	public String getInterval_text() {
		return interval_text;
	}

	public void setInterval_text(String interval_text) {
		this.interval_text = interval_text;
	}

	public TypeItemState getIs_text_record() {
		return is_text_record;
	}

	public void setIs_text_record(TypeItemState is_text_record) {
		this.is_text_record = is_text_record;
	}

	public TypeItemState getIs_photo_record() {
		return is_photo_record;
	}

	public void setIs_photo_record(TypeItemState is_photo_record) {
		this.is_photo_record = is_photo_record;
	}

	public TypeItemState getIs_transfer_task() {
		return is_transfer_task;
	}

	public void setIs_transfer_task(TypeItemState is_transfer_task) {
		this.is_transfer_task = is_transfer_task;
	}

	/**
	 * A non-static inner class, so constructing it with new needs an enclosing PatrolTemplateType
	 * instance; both values are strings such as "1" or "0".
	 */
	public class TypeItemState{
		private String is_require;
		private String state;

		public void setState(String state) {
			this.state = state;
		}

		public String getState() {
			return this.state;
		}

		public void setIs_require(String is_require) {
			this.is_require = is_require;
		}

		public String getIs_require() {
			return is_require;
		}
	}
}
