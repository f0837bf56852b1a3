package com.samsung.nms.ui.common.dbm;

import com.samsung.nms.db.common.DbProperty;

import java.util.Hashtable;

/**
 * These integer codes form several independent groups that reuse values. MANUAL, ALLCOMMANDS and
 * IGNORE are all -1; BACKUP, DATABASE and FULL are 0; SCHEDULE, TABLE and INCREMENTAL are 1. A
 * code's meaning depends on which getter receives it.
 */
public class DbmConstant
{
	/**
	 * DataBase Backup 주기 타입
	 */
	public static final int MANUAL = -1;
	public static final int SCHEDULE = 1;

	/**
	 * DataBase Backup Level 타입
	 */
	public static final int INCRLEVEL0 = 0;
	public static final int INCRLEVEL1 = 1;
	public static final int INCRLEVEL2 = 2;

	/**
	 * DbSpace Command 타입
	 */
	public static final int ALLCOMMANDS = -1;

	/**
	 *
	 * Database Space Back_Up Type
	 *
	 */
	public static final int ALLBACKUPTYPES = -2;

	/**
	 * DataBase Command
	 */
	public static final int BACKUP = 0;

	/**
	 * DataBase Command Type (Backup/Restore)
	 */
	public static final int DATABASE = 0;
	public static final int TABLE = 1;

	public static final int GROUP = -3;
	/**
	 * RESTORE works out to 0 + 0 + 2 = 2, the code after TABLE (1).
	 */
	public static final int RESTORE = ( BACKUP + DATABASE + 2 );

	/**
	 * DataBase Group Type
	 */
	public static final int FM = ( RESTORE + DATABASE + 1 );
	/**
	 * The group codes continue after RESTORE: FM = 2 + 0 + 1 = 3, CM = 4, AM = 5, PM = 6, SM = 7
	 * and GM = 8.
	 */
	public static final int CM = ( RESTORE + DATABASE + 2 );
	public static final int AM = ( RESTORE + DATABASE + 3 );
	public static final int PM = ( RESTORE + DATABASE + 4 );
	public static final int SM = ( RESTORE + DATABASE + 5 );
	public static final int GM = ( RESTORE + DATABASE + 6 );
	/**
	 * CPM builds on FM instead of DATABASE: 2 + 3 + 4 = 9, the next code after GM.
	 */
	public static final int CPM = ( RESTORE + FM + 4 );

	/**
	 * Built-in type codes must stay at or below this value (11), because getType resolves only
	 * those through its switch.
	 */
	public static final int RESTORETABLE = 11;

	/**
	 * DataBase Backup Mode
	 */
	public static final int FULL = 0;
	public static final int INCREMENTAL = 1;

	/**
	 * Database Backup IGNORE flag
	 */
	public static final int IGNORE = -1;

	/**
	 *
	 * Database Space Backup Mode (DAY/WEEK/MONTH)
	 */
	public static final int DAY = 1;
	public static final int WEEK = 2;
	public static final int MONTH = 3;

	/**
	 *
	 * DataBase Space Backup Period(WEEK)
	 *
	 */
	public static final int SUN = 0;
	public static final int MON = 1;
	public static final int TUE = 2;
	public static final int WED = 3;
	public static final int THU = 4;
	public static final int FRI = 5;
	public static final int SAT = 6;

	/**
	 * DataBase Backup 주기 타입을 String 값으로 반환하는 함수
	 *
	 * @param input int
	 * @return String
	 */
	public static String getExecution( int input )
	{
		String output = "-";

		switch ( input )
		{
			case MANUAL:
				output = DbmMsg.getManual();
				break;
			case SCHEDULE:
				output = DbmMsg.getSchedule();
				break;
			default:
				break;
		}

		return output;
	}

	/**
	 * Database Backup Type을 String 값으로 반환하는 함수
	 *
	 * @param input int
	 * @return String
	 */
	public static String getType( int input )
	{
		String output = "-";

		// Codes up to 11 are built-in types. Unmatched ones, such as -1 or 10, return "-". Codes
		// above 11 are looked up as user-defined table groups.
		if ( input <= RESTORETABLE )
		{
			switch ( input )
			{
				case GROUP:
					output = DbmMsg.getGroup();
					break;
				case DATABASE:
					output = DbmMsg.getDatabase();
					break;
				case TABLE:
					output = DbmMsg.getTable();
					break;
				case RESTORE:
					output = DbmMsg.getRestore();
					break;
				case FM:
					output = DbmMsg.FM;
					break;
				case CM:
					output = DbmMsg.CM;
					break;
				case AM:
					output = DbmMsg.AM;
					break;
				case PM:
					output = DbmMsg.PM;
					break;
				case SM:
					output = DbmMsg.SM;
					break;
				case GM:
					output = DbmMsg.GM;
					break;
				case CPM:
					output = DbmMsg.CPM;
					break;
				// This case falls through into default, which only breaks. Any case inserted
				// between them would also run for RESTORETABLE.
				case RESTORETABLE:
					output = "Restore Table";

				default:
					break;
			}
		}
		else
		{
			String table_groups_items = DbProperty.getDbmTableGroups();
			// When the table-group setting reads "no_file", every code above 11 shows "Unknown"
			// and no name lookup is made.
			if ( table_groups_items.equals( "no_file" ) ) {
				output = "Unknown";
			}
			else {
				output = DbProperty.getDbmUserDefinedGroupName( input );
			}
		}

		return output;
	}

	/**
	 * Database Backup Mode를 String 값으로 반환하는 함수
	 *
	 * @param input int
	 * @return String
	 */
	public static String getMode( int input )
	{
		String output = "-";

		switch ( input )
		{
			case FULL:
				output = DbmMsg.getFull();
				break;
			case INCREMENTAL:
				output = DbmMsg.getIncremental();
				break;

			default:
				break;
		}

		return output;
	}

	/**
	 *
	 * Database Scheduling Period 값을 String 값으로 반환하는 함수
	 *
	 * @param input Scheduling Period
	 * @return String
	 */
	public static String getSchedulePeriod( int input )
	{
		String output = "-";

		switch ( input )
		{
			case DAY:
				output = DbmMsg.getDay();
				break;
			case WEEK:
				output = DbmMsg.getWeek();
				break;
			case MONTH:
				output = DbmMsg.getMonth();
				break;

			default:
				break;
		}
		return output;
	}

	/**
	 *
	 * Scheduling Week값을 String 값으로 반환하는 함수
	 *
	 * @param input Week
	 * @return String
	 */
	public static String getScheduleWeek( int input )
	{
		// Unknown weekday codes return "*", unlike the "-" returned by the other getters.
		String output = "*";

		switch ( input )
		{
			case SUN:
				output = DbmMsg.SUN;
				break;
			case MON:
				output = DbmMsg.MON;
				break;
			case TUE:
				output = DbmMsg.TUE;
				break;
			case WED:
				output = DbmMsg.WED;
				break;
			case THU:
				output = DbmMsg.THU;
				break;
			case FRI:
				output = DbmMsg.FRI;
				break;
			case SAT:
				output = DbmMsg.SAT;
				break;

			default:
				break;
		}
		return output;
	}

	/**
	 *
	 * cron 형식의 Schedule 값(월/요일/일/시/분)을 주기와 시각으로 변환하여 Hashtable로 반환하는 함수
	 *
	 * @param month String
	 * @param week String
	 * @param day String
	 * @param hour String
	 * @param min String
	 * @return Hashtable
	 */
	public static Hashtable getSchedule( String month, String week, String day, String hour, String min )
	{
		// A null argument throws NullPointerException at the first length or equals call.
		Hashtable output = new Hashtable();
		String _period = "";
		String _time = "";
		String _hour = hour;
		String _min = min;

		// A single character is padded to two, so "5" becomes "05". A "*" becomes "0*", which is
		// why the Hourly branch tests the raw hour.
		if ( _hour.length() == 1 )
		{
			_hour = new StringBuffer().append("0")
					.append(_hour)
					.toString();
		}

		if ( _min.length() == 1 )
		{
			_min = new StringBuffer().append("0")
					.append(_min)
					.toString();
		}

		// Example: day "15", hour "3", min "0" gives "15D   03:00:00".
		if ( month.equals("*") && week.equals("*") && ! day.equals("*") )
		{
			_period = "Monthly";

			_time = new StringBuffer().append(day)
					.append("D   ")
					.append(_hour)
					.append(":")
					.append(_min)
					.append(":00")
					.toString();
		}
		/**
		 * Period : WEEK
		 */
		else if ( month.equals("*") && (!week.equals("*")) && day.equals("*") )
		{
			_period = "Weekly";

			// A week value that is not an integer, such as "1-5", throws NumberFormatException. A
			// number outside 0..6 shows "*".
			_time = new StringBuffer().append(getScheduleWeek(Integer.parseInt(week)))
					.append("   ")
					.append(_hour)
					.append(":")
					.append(_min)
					.append(":00")
					.toString();
		}
		/**
		 * Period : DAY / HOUR
		 */
		else if ( month.equals("*") && week.equals("*") && day.equals("*") )
		{
			if ( hour.equals("*") )
			{
				_period = "Hourly";

				_time = new StringBuffer().append("**:")
						.append(_min)
						.append(":00")
						.toString();
			}
			else
			{
				_period = "Daily";

				_time = new StringBuffer().append(_hour)
						.append(":")
						.append(_min)
						.append(":00")
						.toString();
			}
		}
		/**
		 * Period : YEAR
		 */
		else if ( (!month.equals("*")) && week.equals("*") && (!day.equals("*")) )
		{
			// Month and day are not padded: month "1", day "2" gives "1-2   03:00:00".
			_period = "Yearly";

			_time = new StringBuffer().append(month)
					.append("-")
					.append(day)
					.append("   ")
					.append(_hour)
					.append(":")
					.append(_min)
					.append(":00")
					.toString();
		}

		// Any other combination, such as month and week both set, leaves PERIOD and TIME as empty
		// strings.
		output.put("PERIOD", _period);
		output.put("TIME", _time);

		return output;
	}

	/**
	 * Text 좌측 정렬 함수
	 *
	 * @param value String
	 * @param bWrap boolean
	 * @return String
	 */
	public static String leftAlign( String value, boolean bWrap )
	{
		String sWrap = "nowrap";

		if ( bWrap ) sWrap = "wrap";

		// The value is placed into the cell as given. The wrap flag becomes a bare attribute on
		// the TD tag.
		String align = new StringBuffer().append("<TABLE id=fm_severity_table style='border-style:none;'>")
				.append("<TR>")
				.append("<TD align=left ")
				.append(sWrap)
				.append(">")
				.append(value)
				.append("</TD>")
				.append("</TR>")
				.append("</TABLE>")
				.toString();

		return align;
	}

	/**
	 * Text 우측 정렬 함수
	 *
	 * @param value String
	 * @param bWrap boolean
	 * @return String
	 */
	public static String rightAlign( String value, boolean bWrap )
	{
		String sWrap = "nowrap";

		if ( bWrap ) sWrap = "wrap";

		String align = new StringBuffer().append("<TABLE id=fm_severity_table style='border-style:none;'>")
				.append("<TR>")
				.append("<TD align=right ")
				.append(sWrap)
				.append(">")
				.append(value)
				.append("</TD>")
				.append("</TR>")
				.append("</TABLE>")
				.toString();

		return align;
	}

}
