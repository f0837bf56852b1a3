/*
 * Holds the localized labels of the database-management screens as public constants, each read
 * once from the DbmResources bundle through DbmUtil.getStrResource when the class is first
 * initialized. Because the fields are static final, their text is fixed at that moment. A later
 * DbmUtil.setLocale call changes what getStrResource returns afterwards, but not these fields. The
 * constants are grouped by the key prefixes they read: headings, execution kinds, backup types and
 * groups, modes, schedule units and weekdays, log data kinds, and space and threshold labels.
 */
package com.samsung.nms.ui.common.dbm;

/**
 * Only static fields, all resolved in declaration order during class initialization, so a failing
 * resource lookup surfaces as an initialization error on the first use of any DbmMsg field.
 */
public class DbmMsg {
    /**
     * Headings read from the top-level letter.* keys; several groups below read keys nested under
     * these, such as letter.execution.*, letter.type.* and letter.mode.*.
     */
    public final static String TYPE         = DbmUtil.getStrResource("DbmResources", "letter.type");
    public final static String MODE         = DbmUtil.getStrResource("DbmResources", "letter.mode");
    public final static String EXECUTION    = DbmUtil.getStrResource("DbmResources", "letter.execution");
    public final static String PATH         = DbmUtil.getStrResource("DbmResources", "letter.path");
    public final static String FILE_NAME    = DbmUtil.getStrResource("DbmResources", "letter.file_name");
    public final static String SCHED        = DbmUtil.getStrResource("DbmResources", "letter.schedule");
    public final static String TOTAL_TABLES = DbmUtil.getStrResource("DbmResources", "letter.total_tables");
    public final static String SEL_TABLES   = DbmUtil.getStrResource("DbmResources", "letter.selected_tables");
    public final static String PERIOD       = DbmUtil.getStrResource("DbmResources", "letter.period");
    public final static String COMMAND      = DbmUtil.getStrResource("DbmResources", "letter.command");
    public final static String OPERATOR     = DbmUtil.getStrResource("DbmResources", "letter.operator");
    public final static String ALL          = DbmUtil.getStrResource("DbmResources", "letter.all");
    /**
     * MANUAL and SCHEDULE read the two letter.execution.* keys, SCHEDULE from the key named auto;
     * SCHED above is the separate schedule heading.
     */
    public final static String MANUAL       = DbmUtil.getStrResource("DbmResources", "letter.execution.manual");
    public final static String SCHEDULE     = DbmUtil.getStrResource("DbmResources", "letter.execution.auto");
    public final static String BACKUP       = DbmUtil.getStrResource("DbmResources", "letter.command.backup");

    /**
     * Labels under letter.type.* for the kinds of backup target, including restore.
     */
    public final static String DATABASE     = DbmUtil.getStrResource("DbmResources", "letter.type.database");
    public final static String GROUP        = DbmUtil.getStrResource("DbmResources", "letter.type.group");
    public final static String TABLE        = DbmUtil.getStrResource("DbmResources", "letter.type.table");
    public final static String RESTORE      = DbmUtil.getStrResource("DbmResources", "letter.type.restore");
    /**
     * Group labels from letter.type.group.*, each constant named by its key's suffix exactly as
     * the key spells it.
     */
    public final static String FM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.fm");
    public final static String CM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.cm");
    public final static String AM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.am");
    public final static String PM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.pm");
    public final static String SM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.sm");
    public final static String GM           = DbmUtil.getStrResource("DbmResources", "letter.type.group.gm");
    public final static String CPM          = DbmUtil.getStrResource("DbmResources", "letter.type.group.cpm");
    public final static String VSM          = DbmUtil.getStrResource("DbmResources", "letter.type.group.vsm");

    public final static String FULL         = DbmUtil.getStrResource("DbmResources", "letter.mode.full");
    public final static String INCREMENTAL  = DbmUtil.getStrResource("DbmResources", "letter.mode.incremental");
    /**
     * IGNORE is the one constant given as a literal instead of a bundle lookup, so it reads the
     * same in every locale.
     */
    public final static String IGNORE       = "---";
    
    /**
     * Schedule units from letter.schedule.*; the weekday keys below nest under
     * letter.schedule.week, the key WEEK reads.
     */
    public final static String DAY          = DbmUtil.getStrResource("DbmResources", "letter.schedule.day");
    public final static String WEEK         = DbmUtil.getStrResource("DbmResources", "letter.schedule.week");
    public final static String MONTH        = DbmUtil.getStrResource("DbmResources", "letter.schedule.month");
    /**
     * Weekday labels declared Sunday first.
     */
    public final static String SUN          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.sunday");
    public final static String MON          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.monday");
    public final static String TUE          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.tuesday");
    public final static String WED          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.wednesday");
    public final static String THU          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.thursday");
    public final static String FRI          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.friday");
    public final static String SAT          = DbmUtil.getStrResource("DbmResources", "letter.schedule.week.saturday");

    /**
     * Log labels from letter.log.*: four data granularities, then the operation and login log
     * kinds.
     */
    public final static String RAW_DATA     = DbmUtil.getStrResource("DbmResources", "letter.log.raw");
    public final static String HOURLY_DATA  = DbmUtil.getStrResource("DbmResources", "letter.log.hour");
    public final static String DAILY_DATA   = DbmUtil.getStrResource("DbmResources", "letter.log.day");
    public final static String MONTHLY_DATA = DbmUtil.getStrResource("DbmResources", "letter.log.month");
    public final static String LOG_OPER     = DbmUtil.getStrResource("DbmResources", "letter.log.oper");
    public final static String LOG_LOGIN    = DbmUtil.getStrResource("DbmResources", "letter.log.login");
    
    /**
     * Space labels from letter.space.*; the four threshold levels below nest under
     * letter.space.threshold, the key THRESHOLD reads.
     */
    public final static String DATA         = DbmUtil.getStrResource("DbmResources", "letter.space.data");
    public final static String INDEX        = DbmUtil.getStrResource("DbmResources", "letter.space.index");
    public final static String THRESHOLD    = DbmUtil.getStrResource("DbmResources", "letter.space.threshold");
    public final static String TOTAL        = DbmUtil.getStrResource("DbmResources", "letter.space.total");
    public final static String USAGE        = DbmUtil.getStrResource("DbmResources", "letter.space.usage");
    public final static String CRI          = DbmUtil.getStrResource("DbmResources", "letter.space.threshold.cri");
    public final static String MAJ          = DbmUtil.getStrResource("DbmResources", "letter.space.threshold.maj");
    public final static String MIN          = DbmUtil.getStrResource("DbmResources", "letter.space.threshold.min");
    public final static String WRN          = DbmUtil.getStrResource("DbmResources", "letter.space.threshold.wrn");
    
}
