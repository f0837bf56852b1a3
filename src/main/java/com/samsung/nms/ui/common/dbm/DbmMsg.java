package com.samsung.nms.ui.common.dbm;

/**
 *  클래스: DbmMsg<br>
 *  목적: DbmResources에서 메시지를 읽어옴<br>
 */

public class DbmMsg
{

	/**
	 * 레이블 : 타입
	 */
	public static String getType()
	{
		// Each getter reads its label again on every call. The static final fields below are read
		// once, when the class is first initialized, and keep that value.
		return DbmUtil.getStrResource( "DbmResources", "letter.type" );
	}

	/**
	 * 레이블 : 모드
	 */
	public static String getMode()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.mode" );
	}

	/**
	 * 레이블 : 실행 여부
	 */
	public static String getExecution()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.execution" );
	}

	/**
	 * 레이블 : 경로
	 */
	public static String getPath()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.path" );
	}

	/**
	 * 레이블 : 파일명
	 */
	public static String getFileName()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.file_name" );
	}

	/**
	 * 레이블 : 스케줄
	 */
	public static String getSched()
	{
		// Reads "letter.schedule" and is distinct from getSchedule, which reads
		// "letter.execution.auto".
		return DbmUtil.getStrResource( "DbmResources", "letter.schedule" );
	}

	/**
	 * 레이블 : 총 테이블
	 */
	public static String getTotalTables()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.total_tables" );
	}

	/**
	 * 레이블 : 선택된 테이블
	 */
	public static String getSelTables()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.selected_tables" );
	}

	/**
	 * 레이블 : 주기
	 */
	public static String getPeriod()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.period" );
	}

	/**
	 * 레이블 : 수행 명령
	 */
	public static String getCommand()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.command" );
	}

	/**
	 * 레이블 : 수행자
	 */
	public static String getOperator()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.operator" );
	}

	/**
	 * 응답값 : 전체
	 */
	public static String getAll()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.all" );
	}

	/**
	 * 응답값 : 수동
	 */
	public static String getManual()
	{
		// DbmConstant.getExecution shows this for MANUAL (-1).
		return DbmUtil.getStrResource( "DbmResources", "letter.execution.manual" );
	}

	/**
	 * 응답값 : 주기
	 */
	public static String getSchedule()
	{
		// DbmConstant.getExecution shows this for SCHEDULE (1).
		return DbmUtil.getStrResource( "DbmResources", "letter.execution.auto" );
	}

	/**
	 * 응답값 : 백업
	 */
	public static String getBackup()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.command.backup" );
	}

	/**
	 * 응답값 : 데이터베이스
	 */
	public static String getDatabase()
	{
		// DbmConstant.getType shows this for DATABASE (0).
		return DbmUtil.getStrResource( "DbmResources", "letter.type.database" );
	}

	/**
	 * 응답값 : 그룹
	 */
	public static String getGroup()
	{
		// DbmConstant.getType shows this for GROUP (-3).
		return DbmUtil.getStrResource( "DbmResources", "letter.type.group" );
	}

	/**
	 * 응답값 : 테이블
	 */
	public static String getTable()
	{
		return DbmUtil.getStrResource( "DbmResources", "letter.type.table" );
	}

	/**
	 * 응답값 : 복구
	 */
	public static String getRestore()
	{
		// DbmConstant.getType shows this for RESTORE (2).
		return DbmUtil.getStrResource( "DbmResources", "letter.type.restore" );
	}

	/**
	 * 응답값 : FM 그룹
	 */
	public static final String FM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.fm" );

	/**
	 * 응답값 : CM 그룹
	 */
	public static final String CM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.cm" );

	/**
	 * 응답값 : AM 그룹
	 */
	public static final String AM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.am" );

	/**
	 * 응답값 : PM 그룹
	 */
	public static final String PM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.pm" );

	/**
	 * 응답값 : SM 그룹
	 */
	public static final String SM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.sm" );

	/**
	 * 응답값 : GM 그룹
	 */
	public static final String GM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.gm" );

	/**
	 * 응답값 : CPM 그룹
	 */
	public static final String CPM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.cpm" );

	/**
	 * 응답값 : VSM 그룹
	 */
	public static final String VSM = DbmUtil.getStrResource( "DbmResources", "letter.type.group.vsm" );

	/**
	 * 응답값 : 전체
	 */
	public static String getFull()
	{
		// The static fields are set in textual order during class initialization, for example when
		// DbmConstant.getType first reads DbmMsg.FM. If any lookup throws at that point, the class
		// fails to initialize and every later use of it fails. DbmConstant.getMode shows this
		// value for FULL (0).
		return DbmUtil.getStrResource( "DbmResources", "letter.type.full" );
	}

	/**
	 * 응답값 : 점증
	 */
	public static String getIncremental()
	{
		// DbmConstant.getMode shows this for INCREMENTAL (1).
		return DbmUtil.getStrResource( "DbmResources", "letter.type.incremental" );
	}

	/**
	 * 응답값 : 해당없음
	 */
	public static final String IGNORE = "---";

	/**
	 * 응답값 : 일
	 */
	public static String getDay()
	{
		// DbmConstant.getSchedulePeriod shows this for DAY (1). The IGNORE field above is a fixed
		// literal and is not read from the bundle.
		return DbmUtil.getStrResource( "DbmResources", "letter.schedule.day" );
	}

	/**
	 * 응답값 : 주
	 */
	public static String getWeek()
	{
		// DbmConstant.getSchedulePeriod shows this for WEEK (2).
		return DbmUtil.getStrResource( "DbmResources", "letter.schedule.week" );
	}

	/**
	 * 응답값 : 월
	 */
	public static String getMonth()
	{
		// DbmConstant.getSchedulePeriod shows this for MONTH (3).
		return DbmUtil.getStrResource( "DbmResources", "letter.schedule.month" );
	}

	/**
	 * 응답값 : 일
	 */
	public static final String SUN = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.sunday" );

	/**
	 * 응답값 : 월
	 */
	public static final String MON = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.monday" );

	/**
	 * 응답값 : 화
	 */
	public static final String TUE = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.tuesday" );

	/**
	 * 응답값 : 수
	 */
	public static final String WED = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.wednesday" );

	/**
	 * 응답값 : 목
	 */
	public static final String THU = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.thursday" );

	/**
	 * 응답값 : 금
	 */
	public static final String FRI = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.friday" );

	/**
	 * 응답값 : 토
	 */
	public static final String SAT = DbmUtil.getStrResource( "DbmResources", "letter.schedule.week.saturday" );

	/**
	 * 응답값 : Raw Data
	 */
	public static final String RAW_DATA = DbmUtil.getStrResource( "DbmResources", "letter.log.raw" );

	/**
	 * 응답값 : Hour Data
	 */
	public static final String HOURLY_DATA = DbmUtil.getStrResource( "DbmResources", "letter.log.hour" );

	/**
	 * 응답값 : Day Data
	 */
	public static final String DAILY_DATA = DbmUtil.getStrResource( "DbmResources", "letter.log.day" );

	/**
	 * 응답값 : Month Data
	 */
	public static final String MONTHLY_DATA = DbmUtil.getStrResource( "DbmResources", "letter.log.month" );

	/**
	 * 응답값 : Operation Log
	 */
	public static final String LOG_OPER = DbmUtil.getStrResource( "DbmResources", "letter.log.oper" );

	/**
	 * 응답값 : Login Log
	 */
	public static final String LOG_LOGIN = DbmUtil.getStrResource( "DbmResources", "letter.log.login" );

	/**
	 * 응답값 : Data
	 */
	public static final String DATA = DbmUtil.getStrResource( "DbmResources", "letter.space.data" );

	/**
	 * 응답값 : Index
	 */
	public static final String INDEX = DbmUtil.getStrResource( "DbmResources", "letter.space.index" );

	/**
	 * 응답값 : Threshold
	 */
	public static final String THRESHOLD = DbmUtil.getStrResource( "DbmResources", "letter.space.threshold" );

	/**
	 * 응답값 : Total
	 */
	public static final String TOTAL = DbmUtil.getStrResource( "DbmResources", "letter.space.total" );

	/**
	 * 응답값 : Usage
	 */
	public static final String USAGE = DbmUtil.getStrResource( "DbmResources", "letter.space.usage" );

	/**
	 * 응답값 : Critical
	 */
	public static final String CRI = DbmUtil.getStrResource( "DbmResources", "letter.space.threshold.cri" );

	/**
	 * 응답값 : Major
	 */
	public static final String MAJ = DbmUtil.getStrResource( "DbmResources", "letter.space.threshold.maj" );

	/**
	 * 응답값 : Minor
	 */
	public static final String MIN = DbmUtil.getStrResource( "DbmResources", "letter.space.threshold.min" );

	/**
	 * 응답값 : Warning
	 */
	public static final String WRN = DbmUtil.getStrResource( "DbmResources", "letter.space.threshold.wrn" );
}
