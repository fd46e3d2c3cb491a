/*
 * Constants for the chat socket: the server URL, the auth event name, credential values, and the
 * key name strings in KeyParams.
 */
package com.jw.iworker.module.chat.socket;

import com.jw.iworker.IworkerApplication;

public class SocketConfig {
    /**
     * Fixed once this class is initialized, so a later change to IworkerApplication.mChatSockUrl
     * does not reach IWSocket.
     */
    public final static  String SERVER_URL = IworkerApplication.mChatSockUrl;
    /**
     * IWSocket emits auth info under this event name and removes the listeners for it on release.
     */
    public final static String AUTH = "auth";
    public final static String COMPANY_ID = "0";
    public final static String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
   public final static String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
   public final static String ACCESS_TOKEN = "YOUR_ACCESS_TOKEN";
   public final static String TOKEN_SECRET = "YOUR_TOKEN_SECRET";
   public final static String VERSION = "1.0";
   public static interface  KeyParams{
      String CONSUMER_KEY_KEY = "consumer_key";
      String CONSUMER_SECRET_KEY = "consumer_secret";
      String ACCESS_TOKEN = "access_token";
      String TOKEN_SECRET = "token_secret";
      String VERSION = "version";
      String TYPE = "type";
      String SENDER_ID = "sender_id";
      String COMPANY_ID = "company_id";
       String STATE = "State";
   }


}
