/*
 * Holds one note record as mutable string fields, each defaulting to an empty string so an
 * instance can be built with no arguments and filled later.
 */
package com.jw.iworker.module.reportFroms.bean

data class MesNoteBean(var add_view_key: String = "",
                  var build_date: String = "",
                  var builder_id: String = "",
                  var builder_name: String = "",
                  var comment: String = "",
                  var data_id: String = "",
                  var detail_view_key: String = "",
                  var id: String = "",
                  var state_name: String = "",
                  var view_key: String = ""
){
}
