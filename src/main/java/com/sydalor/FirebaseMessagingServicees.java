/*
 * Receives push messages, stores their text in the local user table, records state in the
 * Sessiondata singleton and posts a system notification with a custom layout. onMessageReceived
 * branches on the notification's click action. OPEN_ACTIVITY_2 and OPEN_ACTIVITY_3 save the data
 * payload's body; OPEN_ACTIVITY_1 saves the notification body and sets a check flag. The title,
 * click action and optional downloaded image are kept in fields that showNotification reads next,
 * so the two must run in that order for each message. showNotification builds an intent whose
 * action is the click action and chooses the expanded layout by action. Every notification uses id
 * 0, so each new one replaces the one before.
 */
package com.sydalor;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

public class FirebaseMessagingServicees extends FirebaseMessagingService {
    int notificationId = 1;
    NotificationCompat.Builder builder;
    String TAG="MyFirebaseMsgService";
    public static final int MESSAGE_NOTIFICATION_ID = 1;
    int color;
  
    /**
     * These are copied from the current message in onMessageReceived and read by showNotification.
     */
    String clickaction,titleval,messageval;
    
    /**
     * Taken from the data payload key main_picture; when it is absent, no download is attempted
     * and the image is null.
     */
    String imageUri;
    Bitmap bitmap;
    /**
     * Defaults to false, and nothing in this class assigns it, so here saveData takes the insert
     * branch.
     */
    boolean isUpdate;
    private String id;
    private DbHelper mHelper;
    public SQLiteDatabase dataBase;
    Context con;
   

	@Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A message with no notification part or no click action throws on the first check.
        // Handling then ends in the outer catch, so nothing is saved or shown.
        try {
        	 imageUri = remoteMessage.getData().get("main_picture");
        	 
        	// Actions 2 and 3 store the data payload's body, not the notification body, in
        	// Sessiondata, and saveData then reads it back. The save runs only when the
        	// notification body is non-empty; an empty body only skips the save.
        	if(remoteMessage.getNotification().getClickAction().toString().equals("OPEN_ACTIVITY_2")) {

            	Sessiondata.getInstance().setClickaction(remoteMessage.getNotification().getClickAction());
            	Sessiondata.getInstance().setNotifydata(remoteMessage.getData().get("body"));
            	// mHelper has to exist before saveData, which opens it for writing.
            	mHelper=new DbHelper(this);
            	 if(remoteMessage.getNotification().getBody().length()>0){
         			saveData();
         		}
            	
        	}
        	if(remoteMessage.getNotification().getClickAction().toString().equals("OPEN_ACTIVITY_3")) {

            	Sessiondata.getInstance().setClickaction(remoteMessage.getNotification().getClickAction());
            	Sessiondata.getInstance().setNotifydata(remoteMessage.getData().get("body"));
            	mHelper=new DbHelper(this);
            	 if(remoteMessage.getNotification().getBody().length()>0){
         			saveData();
         		}
            	
        	}
        	 // The bitmap is reset for each message so an earlier image never carries over. The
        	 // download blocks this handler until it completes or fails.
        	 bitmap = null;
        	 if(imageUri != null) {
                 // When Image is not null Adding image to the notification
        		 bitmap = getBitmapfromUrl(imageUri);
             }
            
        // The click action and title are stored for showNotification, which reads them instead of
        // taking them as arguments.
        clickaction=remoteMessage.getNotification().getClickAction();
        titleval = remoteMessage.getNotification().getTitle();
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().get("body"));
            
        }
       
        	// Action 1 takes the notification body itself. notificationcheck becomes 1 when the
        	// body was saved and 0 when it was empty.
        	if(remoteMessage.getNotification().getClickAction().toString().equals("OPEN_ACTIVITY_1")) {

            	Sessiondata.getInstance().setNotifydata(remoteMessage.getNotification().getBody());
            	mHelper=new DbHelper(this);
            	Log.d("titlemessage",""+remoteMessage.getNotification().getTitle());
            	 if(remoteMessage.getNotification().getBody().length()>0){
            		 Log.d("hereitscomnig", "coming");
         			saveData();
         			Sessiondata.getInstance().setNotificationcheck(1);
         		}else{
         			Sessiondata.getInstance().setNotificationcheck(0);
         		}
            	
        	}
          
        // NoSuchFieldError is an Error rather than an Exception, so it needs its own catch; other
        // failures reach the outer catch.
        try{
        showNotification(remoteMessage.getNotification().getBody(), bitmap);
			} catch (NoSuchFieldError e) {
				e.printStackTrace();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
    
    /**
     * Opens a connection to the URL and decodes the whole stream into a Bitmap. It returns null on
     * any exception, and decodeStream also gives null when the bytes are not an image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
    /**
     * message becomes both the subtitle and the intent extra, while the title, action and layout
     * choice come from the fields set by onMessageReceived.
     */
    public void showNotification(final String message,Bitmap iamge){
try{
          BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo);
            color =getResources().getColor(R.color.geen);

            Log.d("messagechkforbackground",""+Sessiondata.getInstance().getNotifydata());

            // The intent's action is the click action string, so the activity opened is the one
            // whose intent filter declares that action.
            Intent i = new Intent(clickaction);
            i.putExtra("message",message);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       BitmapFactory.decodeResource(getResources(),
    		   R.drawable.logo);
            // Request code 0 with FLAG_UPDATE_CURRENT means each notification reuses the same
            // PendingIntent and overwrites its message extra; FLAG_ONE_SHOT lets it fire once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
              i , PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Drawable myDrawable = getResources().getDrawable(R.drawable.logo);
            ((BitmapDrawable) myDrawable).getBitmap();

            // The split is at API 23. Both branches build the same three variants and differ only
            // in their log tags.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            	Log.d("con1", "act2");
            	
            	// For action 2 or 3, the custompush layout also shows the downloaded image, which
            	// may be null when there was no URL or the download failed.
            	if( clickaction.equals("OPEN_ACTIVITY_2")){
            RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custompush);
        	
        	contentView1.setTextViewText(R.id.notification_title, titleval);
        	contentView1.setTextViewText(R.id.notification_subtitle,message);
        	contentView1.setImageViewBitmap(R.id.notification_main_image_view, iamge);
        	
          Notification notification= new NotificationCompat.Builder(getApplicationContext())
	        	.setSmallIcon(R.drawable.logo)
	        	.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
	            .setAutoCancel(true)
	            .setContentIntent(pendingIntent)
	            .setContentTitle(titleval)
	            .setContentText(message).build();
          // bigContentView sets only the expanded view; the collapsed view keeps the standard
          // title and text from the builder.
          notification.bigContentView = contentView1;
         
          NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    
          // With the fixed id 0, a new notification replaces any of this app's notifications still
          // shown under that id.
          notificationmanager.notify(0 /* ID of notification */, notification);
            	}else if( clickaction.equals("OPEN_ACTIVITY_3")){
            	
            		Log.d("con2", "act3");
                  	
                	RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custompush);
                	
                	contentView1.setTextViewText(R.id.notification_title, titleval);
                	contentView1.setTextViewText(R.id.notification_subtitle,message);
                	contentView1.setImageViewBitmap(R.id.notification_main_image_view, iamge);
                	
              	    Notification notification= new NotificationCompat.Builder(getApplicationContext())
                		.setSmallIcon(R.drawable.logo)
                		
                    	.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(titleval)
                        .setContentText(message).build();
                    notification.bigContentView = contentView1;
                   
                    NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
              	    
                    notificationmanager.notify(0 /* ID of notification */, notification);
            	}else{
            		Log.d("con3", "act3");
                	RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customnotify);
                	
                	contentView1.setTextViewText(R.id.notification_title, titleval);
                	contentView1.setTextViewText(R.id.notification_subtitle,message);
           
          Notification notification= new NotificationCompat.Builder(getApplicationContext())
          	.setSmallIcon(R.drawable.logo)
          	.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
              .setAutoCancel(true)
              .setContentIntent(pendingIntent)
              .setContentTitle(titleval)
              .setContentText(message).build();
            notification.bigContentView = contentView1;
           
            NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	    
            notificationmanager.notify(0 /* ID of notification */, notification);	
            	}
    }else{
        if(clickaction.equals("OPEN_ACTIVITY_2")){
        	Log.d("con4", "act2");
        	RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custompush);
        	
        	contentView1.setTextViewText(R.id.notification_title, titleval);
        	contentView1.setTextViewText(R.id.notification_subtitle,message);
        	contentView1.setImageViewBitmap(R.id.notification_main_image_view, iamge);
        	
      	    Notification notification= new NotificationCompat.Builder(getApplicationContext())
        	.setSmallIcon(R.drawable.logo)
    
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setContentTitle(titleval)
            .setContentText(message).build();
      	  notification.bigContentView = contentView1;
         
          NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    	    
            notificationmanager.notify(0 /* ID of notification */, notification);
          	}else if( clickaction.equals("OPEN_ACTIVITY_3")){
          		Log.d("con5", "act2");
          		Log.d("image",""+iamge);
                	RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.custompush);
                
                	contentView1.setTextViewText(R.id.notification_title, titleval);
                	contentView1.setTextViewText(R.id.notification_subtitle,message);
                	contentView1.setImageViewBitmap(R.id.notification_main_image_view, iamge);
                	
              	    Notification notification= new NotificationCompat.Builder(getApplicationContext())
                		.setSmallIcon(R.drawable.logo)
                    	.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(titleval)
                        .setContentText(message).build();
                    notification.bigContentView = contentView1;
                   
                    NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
              	    
                    notificationmanager.notify(0 /* ID of notification */, notification);
          	}else{
          		Log.d("con6", "act2");
                	RemoteViews contentView1 = new RemoteViews(getApplicationContext().getPackageName(), R.layout.customnotify);
                
                	contentView1.setTextViewText(R.id.notification_title, titleval);
                	contentView1.setTextViewText(R.id.notification_subtitle,message);
              	
              	    Notification notification= new NotificationCompat.Builder(getApplicationContext())
                		.setSmallIcon(R.drawable.logo)
                    	.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setContentTitle(titleval)
                        .setContentText(message).build();
                    notification.bigContentView = contentView1;
                   
                    NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
              	    
                    notificationmanager.notify(0 /* ID of notification */, notification);	
          	}
    }
        
} catch (Exception e) {
	e.printStackTrace();
}
	
    }   private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
	    // Returns logo on every API level; from API 21 it first sets a color on the builder field,
	    // not on the parameter.
	    if( Build.VERSION.SDK_INT >= 21 ) {
	        int myColor = 0x8000; 
	        builder.setColor(myColor);
	        return R.drawable.logo;
	    }
	    return R.drawable.logo;
	}
    
    private int getNotificationIcon() {
    	BitmapFactory.decodeResource(getResources(),
                R.drawable.logo);
    	  // The icon is chosen by API level: API 22 and above get ic_logo, and API 21 or lower
    	  // gets logo.
    	  boolean useWhiteIcon = (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP);
    	    return useWhiteIcon ? R.drawable.ic_logo : R.drawable.logo;
    }
    /**
     * Writes Sessiondata's notify text into column fname of table user, then closes the database.
     * mHelper must already be set. The update branch would target the row whose id equals the id
     * field.
     */
    private void saveData() {

        dataBase = mHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("fname", Sessiondata.getInstance().getNotifydata()); 
        System.out.println("saved");
        Log.d("saved", "ss");
        
            if (isUpdate) {
                dataBase.update("user", values, "id=" + id, null);
            } else {
            	System.out.println("saved here");
                dataBase.insert("user", null, values);
            }
            dataBase.close();
            
        
        }

    /**
     * Reports, on a background thread, whether this app's process is in the foreground.
     */
    private class ForegroundCheckTask extends AsyncTask<Context, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Context... params) {
            final Context context = params[0].getApplicationContext();
            return isAppOnForeground(context);
        }

        /**
         * Returns true only when a running process has this app's package name and foreground
         * importance; a null process list counts as not in the foreground.
         */
        private boolean isAppOnForeground(Context context) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }
            final String packageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = appProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo appProcess = iterator.next();
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && appProcess.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }
}
