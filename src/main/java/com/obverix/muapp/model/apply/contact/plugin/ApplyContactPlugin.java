/*
 * Takes a callback id and a contact array from script and answers the callback at once. It then
 * hands each name and phone pair to a ContactAnalyzer, which is created on first use and kept for
 * later calls.
 */
package com.obverix.muapp.model.apply.contact.plugin;

import java.util.ArrayList;
import java.util.List;

import app.core.ContactAnalyzer;
import app.core.ContactInfo;
import app.core.JsErrorPlugin;
import app.core.JsResult;
import app.core.PluginContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyContactPlugin extends JsErrorPlugin{
	
	/**
	 * Built from the activity of the first call and reused after that, so later calls run against
	 * that first activity.
	 */
	private ContactAnalyzer mContactAnalysisHelper;
	
	private static final String CONTACT_NAME = "contactName",
			PHONE_NUM = "phoneNum";
	
	
	/**
	 * Takes the callback id and a contact array, answers the callback and
	 * passes every contact to the analysis helper.
	 */
	public void sendContactInfo(PluginContext pluginContext, JSONArray jsonData){
		String callbackId = jsonData.optString(0);
		
		try{
			JSONArray contactArray = jsonData.optJSONArray(1);
			// A missing array makes getContacts throw, so the catch answers with jsonError
			// instead.
			List<ContactInfo> contacts = getContacts(contactArray);
			
			// An empty array still gets jsonError and then reaches the loop, which does nothing.
			if(contactArray != null && contactArray.length() !=0){
				JsResult.sendMessage(pluginContext, callbackId,"参数正确",JsResult.OK,false);
			}
			else{
				jsonError(pluginContext, callbackId);
			}

			if(mContactAnalysisHelper == null){
				mContactAnalysisHelper = new ContactAnalyzer(pluginContext.getActivity());
			}

			for(int i = 0; i < contacts.size(); i++){
				mContactAnalysisHelper.analyze(contacts.get(i).getName(), contacts.get(i).getPhoneNum());
			}
		}
		catch(Exception e){
			jsonError(pluginContext, callbackId);
		}
		
	}

	/**
	 * Reads contactName and phoneNum from each element, and optString turns absent keys into empty
	 * strings.
	 */
	private List<ContactInfo> getContacts(JSONArray contactArray) {
		List<ContactInfo> contactList = new ArrayList<>();
		for(int i=0;i<contactArray.length();i++){
			JSONObject json = contactArray.optJSONObject(i);
			String name = json.optString(CONTACT_NAME);
			String phoneNum = json.optString(PHONE_NUM);
			contactList.add(new ContactInfo(name, phoneNum));
		}
		return contactList;
	}

}
