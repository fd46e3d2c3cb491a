/*
 * Parses a raw JSON response string into ChatMessageModel objects. Null input, malformed JSON, a
 * nonzero "ret" or a missing "data" array returns null. Otherwise each "data" element that is a
 * JSON object becomes one model. Fields are read through opt getters, so missing keys fall back to
 * 0 or empty strings.
 */
package com.jw.iworker.net.parse;

import com.google.gson.Gson;
import com.jw.iworker.db.model.ChatMessageModel;
import com.jw.iworker.db.model.SenderModel;
import com.jw.iworker.util.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessageParse {
	
	public static List<ChatMessageModel> parseChatMessageModel(String date){
		if (date != null) {
        	try {
				JSONObject jsonObject = new JSONObject(date);
				
				int ret = jsonObject.optInt("ret");
				
				JSONArray dataArray = jsonObject.optJSONArray("data");
				
				// A missing "ret" reads as 0 and counts as success; an empty "data" array gives an
				// empty list, not null.
				if (ret == 0 && dataArray != null) {
					
					List<ChatMessageModel> list = new ArrayList<ChatMessageModel>();
					
					for (int i = 0; i < dataArray.length(); i++) {
						
						JSONObject hmmJsonObject = dataArray.optJSONObject(i);
						
						if (hmmJsonObject != null) {
							ChatMessageModel chatMessageModel = new ChatMessageModel();
							
							chatMessageModel.setCreated_at(hmmJsonObject.optLong("created_at"));
							
							chatMessageModel.setId(hmmJsonObject.optInt("id"));
							
							chatMessageModel.setCompany_id(hmmJsonObject.optString("company_id"));
							
							chatMessageModel.setLink_id(hmmJsonObject.optString("link_id"));
							
							chatMessageModel.setType(hmmJsonObject.optInt("type"));
							
							chatMessageModel.setSource(hmmJsonObject.optString("source"));
							
							chatMessageModel.setText(hmmJsonObject.optString("text"));
							
							chatMessageModel.setIs_system(hmmJsonObject.optInt("is_system"));
							
							Gson gson = GsonBuilder.getGson();
							
							// The sender object is taken as JSON text and mapped onto SenderModel
							// by Gson.
							String sender = hmmJsonObject.optString("sender");
							
							SenderModel senderModel = gson.fromJson(sender, SenderModel.class);
							
							chatMessageModel.setSender(senderModel);
							
							JSONArray pictuesArray = hmmJsonObject.optJSONArray("pictures");
							
							list.add(chatMessageModel);
						}
					}
					
					return list;
				}
			
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
		
		return null;
	}

}
