/*
 * Shows the notification text stored in Sessiondata as the single entry of a list on the
 * notification layout. The broadcast receiver, when it receives a broadcast, appends newMessage to
 * the message view and shows it in a toast.
 */
package com.sydalor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;

public class NotificationScreenActivity extends Activity {

 TextView message;
 ListView listdata;
 ArrayList<String> datacheck;
 ArrayAdapter<String> dataadpt;
 
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.notification);
  
  
  listdata=(ListView) findViewById(R.id.listdata);
  
  datacheck=new ArrayList<String>();
  // The list is backed by datacheck, so it holds exactly this one string when the screen opens.
  datacheck.add(Sessiondata.getInstance().getNotifydata());
  dataadpt=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, datacheck);
  listdata.setAdapter(dataadpt);
  onMessageReceived(messagee);
  
 }
 
 private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {

  @Override
  public void onReceive(Context context, Intent intent) {
   message.append(newMessage + "\n");
   Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
   
  }
 };
 RemoteMessage messagee;

 public void onMessageReceived(RemoteMessage remoteMessage) {
 }

 public void message(String str) {
 }
 
 String newMessage;
 /**
  * Intent action string and extra key defined for message broadcasts.
  */
 static final String DISPLAY_MESSAGE_ACTION = "com.sydalor.gcm.DISPLAY_MESSAGE";
 
 static final String EXTRA_MESSAGE = "message";
 
}
