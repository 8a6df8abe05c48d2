/*
 * Static helpers that return device details and formatted dates. The identifier getters wrap
 * platform calls and fall back to an empty string when the call throws. The date helpers format
 * the current time or a shifted Calendar with SimpleDateFormat in the default locale; only the
 * weekday name is read in US English. getThisWeek relies on GetDayofWeek's 0-for-Sunday numbering
 * to find the Monday-to-Sunday range around today.
 */
package com.TalriTix.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class GetPhoneDetails {

	public static SharedPreferences sharedpreferences_UID;
	public static final String PREFERENCES_UID = "UID";
	public static final String Share_UID = "UID";

	public static String getMANUFACTURER()
	{
		// Each Build getter returns a labelled string rather than the bare value.
		String Uid= "MANUFACTURER: " + android.os.Build.MANUFACTURER;
		return Uid;
	}
	
	public static String getAPILEVEL()
	{
		String Uid= "APILEVEL: " + android.os.Build.VERSION.SDK_INT;
		return Uid;
	}
	
	public static String getDEVICE()
	{
		String Uid= "Device: " + android.os.Build.DEVICE + "   Model: " + android.os.Build.MODEL;
		return Uid;
	}
		
	public static String getIMEI(Context context)
	{
		String Uid="";
		try{
			TelephonyManager mngr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null device ID into the text "null". An exception,
			// such as a missing phone-state permission, leaves the empty string.
			Uid=""+mngr.getDeviceId();
		}catch(Exception e){}
		return Uid;
	}

	public static String getAccount(Context context)
	{
		String Uid="";
		try
		{	
			Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
			// Each Google-type account overwrites Uid, so the last one listed wins; with none the
			// result stays empty.
			for (Account account : accounts)
			{
				Uid=account.name;
			}
		}
		catch(Exception e){
			Uid="";
		}
		return Uid;
	}
	
	
	public static String getMacAddress(Context context)
	{
		String Uid="";
		// Always returns the empty string.
		return Uid;
	}
	
	public static String getAndroidId(Context context)
	{
		String Uid="";
		try{
			Uid=android.provider.Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);	 
		}
		catch(Exception e){}
		return Uid;
	}

	public static String getDateTimeYMD() 
	{
		Calendar c = Calendar.getInstance(); 
		// hh is the 12-hour clock, so the "a" marker is what tells morning from afternoon.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}

	public static String getDateTimeYMDSlas() 
	{
		Calendar c = Calendar.getInstance(); 
		// Uses hyphens in place of slashes and colons throughout, including in the time part.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh-mm-ss-a");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}
	
	public static String getDateYMD() 
	{
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}
	
	public static Calendar getCalenderDate(int year, int month, int day)
	{
		// Starts from the current instant, so today's hour, minute and second are kept and only
		// the date fields are replaced.
		Calendar  calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// Calendar months count from 0, so a 1-based month 3 is stored as 2.
		calendar.set(Calendar.MONTH, month-1);
		calendar.set(Calendar.YEAR, year);
		return calendar;
	}
	
	public static String DateAdd(String Date,int day,int month,int year)
	{		 
		String priviousDate=null;
		 Calendar cal=null;
		 SimpleDateFormat  newDate=new SimpleDateFormat("yyyy/MM/dd");
		try
		{
			// Date must be "yyyy/MM/dd", split into year, 1-based month and day. If parsing fails
			// the error is only printed, cal stays null, and the add or getTime below throws
			// NullPointerException.
			cal = getCalenderDate(Integer.parseInt(Date.split("/")[0]), Integer.parseInt(Date.split("/")[1]), Integer.parseInt(Date.split("/")[2])); 
		} catch (Exception e)
		{
			e.printStackTrace();
		}
  		// Only the first non-zero of day, month and year is applied, in that order. Day 0, month
  		// -1, year 5 moves back one month and ignores the year; all zero returns the input
  		// reformatted.
  		if(day!=0)
		cal.add(Calendar.DATE,day); 
		else if(month!=0)
			cal.add(Calendar.MONTH,month); 
		else if(year!=0)
			cal.add(Calendar.YEAR,year); 
				
		Date priviousmonth=cal.getTime();
		priviousDate=newDate.format(priviousmonth);
	
		return priviousDate;
	}
	
	public static String getDateTimeDMY() 
	{
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}
	
	public static String getLastDayDateDMY(int LastDay) 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		Calendar calInstance = Calendar.getInstance();
		Calendar calReturn = Calendar.getInstance();
		// Counts back LastDay days from today; 7 gives the date one week ago, and a negative value
		// moves forward.
		calReturn.add(Calendar.DAY_OF_MONTH, -LastDay);
		String mDate = dateFormat.format(calReturn.getTime());
		return mDate;
	}
	 
	public static ArrayList<String> getThisWeek()
			 { 
		// The offsets below use 0 for Sunday through 6 for Saturday, with the week running Monday
		// to Sunday.
		int dayOfWeek=GetDayofWeek();
		
		String strFDate="";
		String strLDate="";
		if(dayOfWeek==0)
		{
			try 
			{
				// Sunday closes the week, so the start is 6 days back and the end is today.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -6);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 0);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==1)
		{
			try 
			{
				// Monday opens the week, so the range runs from today to 6 days ahead.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 0);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 6);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==2)
		{
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -1);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 5);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==3)
		{
			try 
			{
				// For day d from 1 to 6 the start is d-1 days back and the end 7-d days ahead;
				// Wednesday (3) gives 2 back and 4 ahead.
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -2);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 4);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==4)
		{
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -3);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 3);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==5)
		{
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -4);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 2);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else if(dayOfWeek==6)
		{
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, -5);
				strFDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			try 
			{
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
				Calendar calReturn = Calendar.getInstance();
				calReturn.add(Calendar.DAY_OF_MONTH, 1);
				strLDate = dateFormat.format(calReturn.getTime());
				
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		// Always holds two entries, start first, both "dd-MM-yyyy". If formatting throws, the
		// affected entry stays empty.
		ArrayList<String> Date_array=new ArrayList<String>();
		Date_array.add(strFDate);
		Date_array.add(strLDate);
		
		return Date_array;
	}

	public static String getCurrentDateDMY() 
	{
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}
	
	public static String getCurrentDateYMD() 
	{
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		String strDate = sdf.format(c.getTime());
		return strDate;
	}
	
	public static String DMY_TO_YMD(String dt) 
	{
		SimpleDateFormat Oldformat = new SimpleDateFormat("dd-MM-yyyy");
		DateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
		String s;
		try
		{
			s = newFormat.format(Oldformat.parse(dt));
		} catch (ParseException e)
		{
			Log.e("Convert Error",""+e.toString());
			// Unparseable input is logged and returned unchanged, so a caller may get back the
			// original dd-MM-yyyy text.
			s = dt;
		}
		return s;
	}
	
	public static String YMD_TO_DMY(String dt) 
	{
		SimpleDateFormat Oldformat = new SimpleDateFormat("yyyy-MM-dd");
		DateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
		String s;
		try
		{
			s = newFormat.format(Oldformat.parse(dt));
		} catch (ParseException e)
		{
			Log.e("Convert Error",""+e.toString());
			// As in DMY_TO_YMD, a string that isn't yyyy-MM-dd comes back exactly as given.
			s = dt;
		}
		return s;
	}
	
	 public static int GetDayofWeek() 
	    {
		 int Day=0;
      Calendar c = Calendar.getInstance(); 
      SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
      String strDate = sdf.format(c.getTime());

      String DayOffWeek="";
      // US locale gives English weekday names whatever the device language, so the string
      // comparisons below can match.
      SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.US);
			try {
				// Parsing the formatted date back gives today at midnight; only its weekday is
				// used.
				DayOffWeek = dayFormat.format(sdf.parseObject(strDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			DayOffWeek=DayOffWeek.toLowerCase();
			// Sunday keeps the initial 0, and so does a parse failure, which leaves the name
			// empty. Calendar.DAY_OF_WEEK instead counts Sunday as 1.
			if(DayOffWeek.equals("sunday"))
			{
			
			}
			else if(DayOffWeek.equals("monday"))
			{
				Day=1;
			}
			else if(DayOffWeek.equals("tuesday"))
			{
				Day=2;
				
			}
			else if(DayOffWeek.equals("wednesday"))
			{
				Day=3;
			}
			else if(DayOffWeek.equals("thursday"))
			{
				Day=4;
			}
			else if(DayOffWeek.equals("friday"))
			{
				Day=5;
			}
			else if(DayOffWeek.equals("saturday"))
			{
				Day=6;
			}
	 return  Day;
	    }
}
