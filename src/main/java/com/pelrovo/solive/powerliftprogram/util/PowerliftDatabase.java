/*
 * Keeps one SQLite database for a training program: exercises with onerm, tm and offset values,
 * one row of progress counters for three programs, set percentages and reps, set names, each
 * program's exercise order, and extra workouts. The constructor opens the database, which runs
 * onCreate to build and seed the tables, or onUpgrade to replay version steps in ascending order.
 * Later calls use the stored readDatabase and writeDatabase handles, while the overloads that take
 * a SQLiteDatabase serve onCreate and onUpgrade. The advance and rewind methods read the counter
 * row, work out the next or previous position, and write it back through the setters.
 */
package com.pelrovo.solive.powerliftprogram.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.model.Exercise;
import com.pelrovo.solive.powerliftprogram.model.Progression;
import com.pelrovo.solive.powerliftprogram.model.RankedEntry;
import com.pelrovo.solive.powerliftprogram.model.RepRange;
import com.pelrovo.solive.powerliftprogram.settings.WorkoutFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate when the database file is first created and
 * onUpgrade when the version given to the constructor is higher than the stored one. Both run
 * inside the constructor's first getReadableDatabase call, before that call returns.
 */
public class PowerliftDatabase extends SQLiteOpenHelper implements Serializable {
    /**
     * Application context. getString on it resolves each table name, and it backs every Toast.
     * onCreate and onUpgrade read it as well, which is why the constructor sets it before it opens
     * the database.
     */
    private Context context;
    /**
     * Handle for statements that change data. It is assigned only after onCreate or onUpgrade has
     * returned, so code running inside those two must use their db argument instead.
     */
    SQLiteDatabase writeDatabase;
    /**
     * Handle for the rawQuery lookups. Like writeDatabase, it is still null while onCreate and
     * onUpgrade run.
     */
    SQLiteDatabase readDatabase;
    /**
     * Preferences file named programoption. In this class only renumberYadlerOrder writes to it.
     */
    SharedPreferences preferences;

    /**
     * Passes name, factory and version straight to SQLiteOpenHelper. The version number decides
     * whether onUpgrade runs and which of its steps apply.
     */
    public PowerliftDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Must come before getReadableDatabase below. That call can run onCreate or onUpgrade, and
        // both resolve table names and show Toasts through this field.
        this.context = context.getApplicationContext();

        // The first open may create or upgrade the schema. By the time the writable handle is
        // requested, the database is already at the current version.
        readDatabase = getReadableDatabase();
        writeDatabase = getWritableDatabase();
        // Uses the constructor argument rather than the stored application context. Both reach the
        // same app-private file, because the file is looked up by name.
        preferences = context.getSharedPreferences("programoption", Context.MODE_PRIVATE);
    }

    /**
     * Creates each table with CREATE TABLE IF NOT EXISTS, then seeds it, so each seed step follows
     * the table it fills. Every CREATE, trigger and seed call has its own try block, so one
     * failing statement does not stop the ones after it.
     */
    private void createTables(SQLiteDatabase db) {
        try {
            db.execSQL("PRAGMA foreign_keys = ON;");
        } catch (SQLiteException e) {
            // A failure shows SQLite's message as a long Toast and logs it with an empty tag, and
            // then the method moves on to the next statement. The same handler recurs throughout
            // this class.
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // Settings keyed by option_name, so inserting the same name twice fails on the key.
            // option starts at 0, and toggleAlarmSetting flips it between 0 and 1.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.app_setting) + "(option_name text PRIMARY KEY, option integer default 0)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // One row per exercise, keyed by exercise_code. The delete trigger created below keeps
            // the codes contiguous from 1. onerm, tm, yadleroffset and graceoffset default to 1,
            // and graceoffsettwo defaults to 2.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.my_info_table) + "(exercise_code integer PRIMARY KEY, exercise_name text, onerm real default 1, tm real default 1,yadleroffset real default 1,graceoffset real default 1,graceoffsettwo real default 2)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // Holds the single row of progress counters for all three programs. The setters update
            // this table without a WHERE clause, and the getters read the first row, so both rely
            // on there being exactly one row. offset_value is the key of that row.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.current_info) + "(offset_value real PRIMARY KEY, current_week real default 1, exercise_order integer default 1, exercise_code integer default 1,grace_trainSetOrder integer default 1,grace_week integer default 1,grace_cycle integer default 1,yadler_cycle real default 1,bulgarian_Day integer default 1,bulgarian_Week integer default 1,bulgarian_Cycle integer default 1)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // Keyed by (set_code, set_num). Each row gives a fraction that is passed to
            // calculator.percentage and a rep count. A reps value of -1 is read by getRepsText as
            // a marker, not as a count.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.percentage_table) + "(set_code integer default 0, set_num integer default 0, percent real default 0,reps integer default 0,PRIMARY KEY(set_code,set_num))");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // set_name is UNIQUE, so giving a set code a name another code already has fails, and
            // the failure is reported.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.set_name_table) + "(set_code integer PRIMARY KEY, set_name text UNIQUE, set_visible integer default 1)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // exercise_order is the key, so each position holds one exercise. The same
            // exercise_code may sit at several positions, and increaseTmForSteps deduplicates
            // codes for that reason.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.yadler_order_set_table) + "(exercise_order integer PRIMARY KEY, exercise_code integer, isActivate integer default 1, yadler_option integer default 0)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        // Seeds yadler positions 1 to 4 with exercise codes 1 to 4.
        for (int i = 1; i <= 4; i++) {
            insertYadlerOrder(db, i, i);
        }

        // The only seeded setting row. Its option takes the default of 0, which is what
        // getAlarmSetting returns until toggleAlarmSetting runs.
        insertSetting(db, "AlarmCheckBoxSetting");
        // Seeds six exercises with codes 1 to 6. The names are stored as given. The yadler offset
        // loop further down counts these rows, so they must exist before it runs.
        insertMyInfo(db, 1, "스쿼트");
        insertMyInfo(db, 2, "프레스");
        insertMyInfo(db, 3, "데드리프트");
        insertMyInfo(db, 4, "벤치프레스");
        insertMyInfo(db, 5, "친업");
        insertMyInfo(db, 6, "로우");

        try {
            // The column is spelled exercisCode here, and every query and trigger that touches
            // this table uses the same spelling.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.bulgarian_order_set_table) + "(trainOrder integer PRIMARY KEY, exercisCode integer)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        // Seeds four Bulgarian train orders, 1 to 4, holding exercise codes 1, 4, 5 and 3.
        insertBulgarianOrder(db, 1, 1);
        insertBulgarianOrder(db, 2, 4);
        insertBulgarianOrder(db, 3, 5);
        insertBulgarianOrder(db, 4, 3);

        try {
            // Train sets keyed 1 to 6. advanceGrace and rewindGrace step through exactly these six
            // numbers.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.Grace_order_set_table) + "(trainSet integer PRIMARY KEY, trainSetName text)");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        // Names are bound as arguments. Set numbers must match the six that the grace progression
        // cycles through.
        insertGraceSet(db, "가", 1);
        insertGraceSet(db, "나", 2);
        insertGraceSet(db, "다", 3);
        insertGraceSet(db, "라", 4);
        insertGraceSet(db, "마", 5);
        insertGraceSet(db, "바", 6);

        try {
            // Each row places one exercise at an ordering inside a train set. Rows go away with
            // their train set through the cascade, but only on a connection where foreign keys are
            // on. The key includes exerciseCode, so two rows in one set may share an ordering if
            // their codes differ.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.Grace_order_set_input_exercise_table) + "(trainSet integer REFERENCES " + context.getString(R.string.Grace_order_set_table) + " (trainSet) on delete cascade, ordering integer, exerciseCode integer, PRIMARY KEY(trainSet,ordering,exerciseCode))");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        // Three exercises per train set. Odd sets start with codes 4 and 5, and even sets start
        // with 2 and 6. The third slot is 1, except in sets 2 and 5, where it is 3.
        insertGraceExercise(db, 1, 1, 4);
        insertGraceExercise(db, 1, 2, 5);
        insertGraceExercise(db, 1, 3, 1);
        insertGraceExercise(db, 2, 1, 2);
        insertGraceExercise(db, 2, 2, 6);
        insertGraceExercise(db, 2, 3, 3);
        insertGraceExercise(db, 3, 1, 4);
        insertGraceExercise(db, 3, 2, 5);
        insertGraceExercise(db, 3, 3, 1);
        insertGraceExercise(db, 4, 1, 2);
        insertGraceExercise(db, 4, 2, 6);
        insertGraceExercise(db, 4, 3, 1);
        insertGraceExercise(db, 5, 1, 4);
        insertGraceExercise(db, 5, 2, 5);
        insertGraceExercise(db, 5, 3, 3);
        insertGraceExercise(db, 6, 1, 2);
        insertGraceExercise(db, 6, 2, 6);
        insertGraceExercise(db, 6, 3, 1);

        try {
            // After an exercise row is deleted, this trigger shifts every higher code down by one,
            // so the codes stay contiguous. Example: deleting code 3 out of six turns codes 4, 5
            // and 6 into 3, 4 and 5. Each shift is an UPDATE, so the three update triggers below
            // rewrite the same codes in the grace, Bulgarian and yadler tables.
            db.execSQL("CREATE TRIGGER trigger_for_delete_myinfo_ex  AFTER DELETE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.my_info_table) + " SET exercise_code = exercise_code-1 WHERE exercise_code > OLD.exercise_code; end; ");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }
        try {
            // When an exercise row is updated, grace rows that pointed at the old code move to the
            // new code. The trigger fires on every UPDATE of that table, including name or tm
            // changes. In those cases OLD and NEW codes are equal and the statement rewrites
            // nothing.
            db.execSQL("CREATE TRIGGER update_myinfo_Grace  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.Grace_order_set_input_exercise_table) + " SET exerciseCode = NEW.exercise_code WHERE exerciseCode = OLD.exercise_code;  end; ");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // Same code propagation as above, for the Bulgarian order table and its exercisCode
            // column.
            db.execSQL("CREATE TRIGGER update_myinfo_Bul  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.bulgarian_order_set_table) + " SET exercisCode = NEW.exercise_code WHERE exercisCode = OLD.exercise_code;  end; ");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        try {
            // Same code propagation for the yadler order table, whose code column is
            // exercise_code.
            db.execSQL("CREATE TRIGGER update_myinfo_ya  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.yadler_order_set_table) + " SET exercise_code = NEW.exercise_code WHERE exercise_code = OLD.exercise_code;  end; ");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }


        setGraceTrainSetOrder(db, 1);
        setGraceWeek(db, 1);
        setGraceCycle(db, 1);
        // Exercise codes 1 and 3 get a yadler offset of 5.0. Every other code from 2 up to the row
        // count gets 2.5. With the six seeded exercises, codes 1 to 6 end up with 5, 2.5, 5, 2.5,
        // 2.5 and 2.5.
        setYadlerOffset(db, 1, 5.0f);
        setYadlerOffset(db, 3, 5.0f);
        // getMyInfoCount takes db rather than a stored handle, because the stored handles are not
        // assigned yet while onCreate runs. The count is re-read on each pass of the loop.
        for (int i = 2; i <= getMyInfoCount(db); i++) {

            // Code 3 already received 5.0 above, and skipping it here keeps that value.
            if (i == 3)
                continue;
            setYadlerOffset(db, i, 2.5f);
        }

        try {
            // Extra workouts keyed by program, firstdiv and ordering. insertWorkout appends within
            // a program and day by taking the highest ordering plus 1.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.additionak_workout_table) + "(program integer, firstdiv integer , ordering integer, name text, reps integer, sets integer, weight rear,PRIMARY KEY(program,firstdiv,ordering))");
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("", e.getMessage());
        }

        setYadlerCycle(db, 1);
        setBulgarianDay(db, 1);
        setBulgarianWeek(db, 1);
        setBulgarianCycle(db, 1);

        // Display names for set codes 1 to 9. These codes match the percentage rows seeded below
        // and the set-code branches in getSetWeight and getRepsText.
        insertSetName(db, 1, "워밍 업");
        insertSetName(db, 2, "본 세트");
        insertSetName(db, 3, "PR 세트");
        insertSetName(db, 4, "조커 세트");
        insertSetName(db, 5, "F.S.L");
        insertSetName(db, 6, "S.S.L");
        insertSetName(db, 7, "B.B.B");
        insertSetName(db, 8, "빈도 UP");
        insertSetName(db, 9, "D.A.D");
        for (int i = 1; i <= 9; i++) {

            setSetVisible(db, i, 1);
        }
        // Set code 1 has three sets at 0.4, 0.5 and 0.6, with 5, 5 and 3 reps.
        insertPercentage(db, 1, 1, 0.4f, 5);
        insertPercentage(db, 1, 2, 0.5f, 5);
        insertPercentage(db, 1, 3, 0.6f, 3);
        // Set codes 2 and 3 store reps -1 because their reps depend on the week and the option
        // (see getRepsText).
        insertPercentage(db, 2, 1, 0.65f, -1);
        insertPercentage(db, 2, 2, 0.75f, -1);
        insertPercentage(db, 3, 1, 0.85f, -1);
        // Set code 4 climbs from 0.925 to 1.075 across three single-rep sets. getSetWeight raises
        // these by week like the other codes from 2 to 6.
        insertPercentage(db, 4, 1, 0.925f, 1);
        insertPercentage(db, 4, 2, 1f, 1);
        insertPercentage(db, 4, 3, 1.075f, 1);
        // Five rows each for set codes 5, 6, 7 and 9, each with a fixed fraction and rep count.
        // Set code 8 gets three rows at 0.9 for 5 reps.
        for (int i = 1; i <= 5; i++) {

            insertPercentage(db, 5, i, 0.65f, 8);
            insertPercentage(db, 6, i, 0.75f, 8);
            insertPercentage(db, 7, i, 0.5f, 10);
            insertPercentage(db, 9, i, 0.9f, 5);
        }
        for (int i = 1; i <= 3; i++) {

            insertPercentage(db, 8, i, 0.9f, 5);
        }

        // Inserts the single current-info row with offset_value 2.5. Every other column takes its
        // default of 1. This statement has no try block, so an SQLiteException here propagates out
        // of onCreate.
        String query = "insert into " + context.getString(R.string.current_info) + "(offset_value) VALUES(2.5)";
        db.execSQL(query);
    }

    /**
     * Called by the framework only when the database file is new, from inside the constructor's
     * first getReadableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        createTables(db);
    }

    /**
     * Each block applies to databases older than its step, and the blocks run in ascending order,
     * so a database several steps behind receives every later block in turn. Example: oldVersion 9
     * runs the blocks for below 10, 11, 12 and 13. A failed statement is reported, and its block
     * continues with its next statement.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {

            try {
                // Existing current-info rows take the default position of 1.
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN exercise_order integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
        }

        if (oldVersion < 3) {

            try {
                // Existing set-name rows take set_visible 1 from the column default. The loop
                // below then writes 1 to codes 1 to 9.
                db.execSQL("ALTER TABLE " + context.getString(R.string.set_name_table) + " ADD COLUMN set_visible integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
            for (int i = 1; i <= 9; i++) {

                setSetVisible(db, i, 1);
            }
        }

        if (oldVersion < 4) {

            try {
                // Built here without a primary key. The step-13 block later copies its rows into a
                // table keyed on exercise_order.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.yadler_order_set_table) + "(exercise_order integer, exercise_code integer, isActivate integer default 1, yadler_option integer default 0)");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            // Seeds yadler positions 1 to 4 with codes 1 to 4, the same as createTables does.
            for (int i = 1; i <= 4; i++) {
                insertYadlerOrder(db, i, i);
            }
        }

        if (oldVersion < 5) {

            // Adds exercises 5 and 6. On a database that already holds those codes, the inserts
            // fail on the key, and each failure is reported.
            insertMyInfo(db, 5, "친업");
            insertMyInfo(db, 6, "로우");

            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN grace_trainSetOrder integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN grace_week integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN grace_cycle integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            // These setters run after the three ALTERs because an UPDATE naming a missing column
            // would fail. setSetName then renames set code 9.
            setGraceTrainSetOrder(db, 1);
            setGraceWeek(db, 1);
            setGraceCycle(db, 1);
            setSetName(db, 9, "D.A.D");
        }

        if (oldVersion < 7) {

            try {
                // Existing exercises take yadleroffset 1 from the default. The lines below then
                // replace it with 5.0 or 2.5, using the same split as createTables.
                db.execSQL("ALTER TABLE " + context.getString(R.string.my_info_table) + " ADD COLUMN yadleroffset real default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
            // Codes 1 and 3 get 5.0, and the loop gives 2.5 to every other code up to the row
            // count.
            setYadlerOffset(db, 1, 5.0f);
            setYadlerOffset(db, 3, 5.0f);
            for (int i = 2; i <= getMyInfoCount(db); i++) {

                if (i == 3)
                    continue;
                setYadlerOffset(db, i, 2.5f);
            }
        }

        if (oldVersion < 8) {

            try {
                // Same definition as in createTables, so upgraded and new databases share one
                // schema for extra workouts.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.additionak_workout_table) + "(program integer, firstdiv integer , ordering integer, name text, reps integer, sets integer, weight rear,PRIMARY KEY(program,firstdiv,ordering))");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                // yadler_cycle is declared real, but setYadlerCycle writes whole numbers and
                // getYadlerCycle reads it with getInt.
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN yadler_cycle real default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
            setYadlerCycle(db, 1);
        }

        if (oldVersion < 9) {

            try {
                // Same Bulgarian table definition and seed orders as createTables: train orders 1
                // to 4 with codes 1, 4, 5 and 3.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.bulgarian_order_set_table) + "(trainOrder integer PRIMARY KEY, exercisCode integer)");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            insertBulgarianOrder(db, 1, 1);
            insertBulgarianOrder(db, 2, 4);
            insertBulgarianOrder(db, 3, 5);
            insertBulgarianOrder(db, 4, 3);
        }

        if (oldVersion < 10) {

            try {
                // Adds the three Bulgarian counters one at a time. setBulgarianDay,
                // setBulgarianWeek and setBulgarianCycle then run only after all three columns
                // exist.
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN bulgarian_Day integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }


            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN bulgarian_Week integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.current_info) + " ADD COLUMN bulgarian_Cycle integer default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
            setBulgarianDay(db, 1);
            setBulgarianWeek(db, 1);
            setBulgarianCycle(db, 1);
        }

        if (oldVersion < 11) {

            try {
                // Drops the grace set table and rebuilds it without IF EXISTS. On a database that
                // lacks the table, the drop error is reported and the block still goes on to
                // create it.
                db.execSQL("DROP TABLE " + context.getString(R.string.Grace_order_set_table));
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.Grace_order_set_table) + "(trainSet integer PRIMARY KEY, trainSetName text)");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            // Reseeds the six train sets into the freshly created table.
            insertGraceSet(db, "가", 1);
            insertGraceSet(db, "나", 2);
            insertGraceSet(db, "다", 3);
            insertGraceSet(db, "라", 4);
            insertGraceSet(db, "마", 5);
            insertGraceSet(db, "바", 6);

            try {
                // IF NOT EXISTS keeps an existing grace exercise table. In that case, seed rows
                // whose key is already present fail on the key below, and each failure is
                // reported.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + context.getString(R.string.Grace_order_set_input_exercise_table) + "(trainSet integer REFERENCES " + context.getString(R.string.Grace_order_set_table) + " (trainSet) on delete cascade, ordering integer, exerciseCode integer, PRIMARY KEY(trainSet,ordering,exerciseCode))");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                // After a grace exercise row is deleted, this trigger moves later orderings in the
                // same train set down by one. The step-12 block drops it, so databases that run
                // both steps end up without it.
                db.execSQL("CREATE TRIGGER trigger_for_delete_ex  AFTER DELETE ON " + context.getString(R.string.Grace_order_set_input_exercise_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.Grace_order_set_input_exercise_table) + " SET ordering = ordering-1 WHERE trainSet = OLD.trainSet AND ordering > OLD.ordering; end; ");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            insertGraceExercise(db, 1, 1, 4);
            insertGraceExercise(db, 1, 2, 5);
            insertGraceExercise(db, 1, 3, 1);
            insertGraceExercise(db, 2, 1, 2);
            insertGraceExercise(db, 2, 2, 6);
            insertGraceExercise(db, 2, 3, 3);
            insertGraceExercise(db, 3, 1, 4);
            insertGraceExercise(db, 3, 2, 5);
            insertGraceExercise(db, 3, 3, 1);
            insertGraceExercise(db, 4, 1, 2);
            insertGraceExercise(db, 4, 2, 6);
            insertGraceExercise(db, 4, 3, 1);
            insertGraceExercise(db, 5, 1, 4);
            insertGraceExercise(db, 5, 2, 5);
            insertGraceExercise(db, 5, 3, 3);
            insertGraceExercise(db, 6, 1, 2);
            insertGraceExercise(db, 6, 2, 6);
            insertGraceExercise(db, 6, 3, 1);
        }
        if (oldVersion < 12) {

            try {
                // Existing exercises take graceoffset 1 and graceoffsettwo 2 from the defaults.
                db.execSQL("ALTER TABLE " + context.getString(R.string.my_info_table) + " ADD COLUMN graceoffset real default 1");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("ALTER TABLE " + context.getString(R.string.my_info_table) + " ADD COLUMN graceoffsettwo real default 2");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }


            try {
                // Once this trigger is dropped, orderings in the grace exercise table are closed
                // up only by renumberGraceOrdering, which deleteExercise calls.
                db.execSQL("DROP TRIGGER trigger_for_delete_ex;");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                // Creates the same four exercise-code triggers as createTables, so upgraded
                // databases also keep codes contiguous and in step across the three program
                // tables.
                db.execSQL("CREATE TRIGGER trigger_for_delete_myinfo_ex  AFTER DELETE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.my_info_table) + " SET exercise_code = exercise_code-1 WHERE exercise_code > OLD.exercise_code; end; ");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
            try {
                db.execSQL("CREATE TRIGGER update_myinfo_Grace  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.Grace_order_set_input_exercise_table) + " SET exerciseCode = NEW.exercise_code WHERE exerciseCode = OLD.exercise_code;  end; ");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("CREATE TRIGGER update_myinfo_Bul  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.bulgarian_order_set_table) + " SET exercisCode = NEW.exercise_code WHERE exercisCode = OLD.exercise_code;  end; ");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("CREATE TRIGGER update_myinfo_ya  AFTER UPDATE ON " + context.getString(R.string.my_info_table) + " FOR EACH ROW  BEGIN UPDATE " + context.getString(R.string.yadler_order_set_table) + " SET exercise_code = NEW.exercise_code WHERE exercise_code = OLD.exercise_code;  end; ");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("PRAGMA foreign_keys = ON;");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
        }
        if (oldVersion < 13) {
            //야들러테이블에 값을 옮긴다.
            try {
                // Copies the yadler rows into a new table with exercise_order as PRIMARY KEY,
                // drops the old table, and renames the copy. The order matters: dropping the old
                // table first would lose its rows. If two rows share an exercise_order, the INSERT
                // into the keyed copy fails, and the old table is then kept as it is.
                db.execSQL("CREATE TABLE IF NOT EXISTS yadler_copy" + "(exercise_order integer PRIMARY KEY, exercise_code integer, isActivate integer default 1, yadler_option integer default 0)");
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                db.execSQL("INSERT INTO yadler_copy (exercise_order, exercise_code, isActivate, yadler_option)   SELECT exercise_order, exercise_code, isActivate, yadler_option FROM " + context.getString(R.string.yadler_order_set_table));
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
                // Returning here also ends onUpgrade, and the yadler_copy table stays in place
                // next to the unkeyed original.
                return;
            }

            try {
                // Reached only after the copy succeeded, so the rows now live in yadler_copy.
                db.execSQL("DROP TABLE " + context.getString(R.string.yadler_order_set_table));
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }

            try {
                // Gives the keyed copy the original table name, so every query in this class finds
                // it under the same name.
                db.execSQL("ALTER TABLE yadler_copy RENAME TO " + context.getString(R.string.yadler_order_set_table));
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("", e.getMessage());
            }
        }
    }

    /**
     * Moves the yadler position one exercise forward. Within a week, exercise_order rises to
     * totalVolume. At the last position the week advances and the position goes back to 1. Example
     * with totalVolume 4: week 2, position 4 becomes week 3, position 1, and no tm changes.
     */
    public void advanceYadler(int totalVolume) {

        // Reads week and position from the single current-info row in one query.
        Cursor cursor = readDatabase.rawQuery("SELECT current_week, exercise_order FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int exercise_order = cursor.getInt(1);
        cursor.close();

        if(exercise_order==totalVolume) {
            // Weeks 3 and 7 close a block. Week 3 moves on to 4, and week 7 wraps to week 1 of the
            // next cycle. Both cases raise tm through increaseTmForSteps. Example: week 7,
            // position 4, cycle 1 becomes week 1, position 1, cycle 2.
            if(current_week==3||current_week==7){

                if(current_week == 7){
                    int cycle = getYadlerCycle();
                    setYadlerCycle(cycle+1);
                    setCurrentWeek(1);
                }
                else
                    setCurrentWeek(current_week+1);

                // setCurrentExercise also looks up and stores the exercise code that sits at the
                // new position.
                setCurrentExercise(1);
                // Reads only the yadler order table and the offsets, not the week, so its place
                // after the week change does not alter the result.
                increaseTmForSteps(totalVolume);
            }
            else{
                setCurrentWeek(current_week+1);
                setCurrentExercise(1);
            }
        }
        else {
            int yadlerorder = exercise_order + 1;
            setCurrentExercise(yadlerorder);
        }
    }

    /**
     * Mirror of advanceYadler. From position 1 it goes back to the last position of the previous
     * week. Otherwise it steps down one position. With the same totalVolume and unchanged offsets,
     * an advance followed by this rewind restores the tm values.
     */
    public void rewindYadler(int totalVolume) {

        Cursor cursor = readDatabase.rawQuery("SELECT current_week, exercise_order  FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int exercise_order = cursor.getInt(1);
        cursor.close();

        if(exercise_order==1) {
            // Leaving week 4 or week 1 crosses a block boundary backwards, so offsets are
            // subtracted. Example: week 1, position 1, cycle 2 becomes week 7, position
            // totalVolume, cycle 1. Nothing bounds the cycle here, so rewinding from cycle 1 sets
            // it to 0.
            if(current_week==4||current_week==1){

                if(current_week == 1){
                    int cycle = getYadlerCycle();
                    setYadlerCycle(cycle-1);
                    setCurrentWeek(7);
                }
                else
                    setCurrentWeek(current_week-1);

                setCurrentExercise(totalVolume);
                decreaseTmForSteps(totalVolume);
            }
            else{
                setCurrentWeek(current_week-1);
                setCurrentExercise(totalVolume);
            }
        }
        else{
            setCurrentExercise(exercise_order-1);
        }
    }

    // Adds each exercise's yadler offset to its TM once, for the exercises in the first totalVolume orders
    public void increaseTmForSteps(int totalVolume) {

        // Tracks codes already raised, so an exercise listed at several positions gets its offset
        // only once. Example: positions 1 to 4 holding codes 1, 4, 1, 3 raise codes 1, 4 and 3
        // once each.
        HashSet<Integer> updated = new HashSet<>();
        for (int order = 1; order <= totalVolume; order++) {
            int exercise_code = getYadlerExerciseCode(order);
            if (updated.add(exercise_code)) {
                try {
                    // The offset float is concatenated into the SQL. TM reaches the tm column
                    // because SQLite column names are case-insensitive.
                    String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET TM = TM + " + getYadlerOffset(exercise_code) + " WHERE exercise_code = " + exercise_code;
                    writeDatabase.execSQL(query);

                } catch (SQLiteException e) {
                    Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                    toast.show();

                    Log.e("#######", e.getMessage());
                }
            }
        }
    }

    // Subtracts each exercise's yadler offset from its TM once, for the exercises in the first totalVolume orders
    public void decreaseTmForSteps(int totalVolume) {

        // Same deduplication as increaseTmForSteps, so the two methods undo each other as long as
        // the order list and offsets have not changed in between.
        HashSet<Integer> updated = new HashSet<>();
        for (int order = 1; order <= totalVolume; order++) {
            int exercise_code = getYadlerExerciseCode(order);
            if (updated.add(exercise_code)) {
                try {
                    String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET TM = TM - " + getYadlerOffset(exercise_code) + " WHERE exercise_code = " + exercise_code;
                    writeDatabase.execSQL(query);

                } catch (SQLiteException e) {
                    Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                    toast.show();

                    Log.e("#######", e.getMessage());
                }
            }
        }
    }

    /**
     * Stores both the position and the exercise code found there. These are two separate UPDATEs,
     * so a failure in the first still lets the second write the position.
     */
    public void setCurrentExercise(int exercise_order) {

        // getYadlerExerciseCode reads its cursor without checking for a row, so the position must
        // exist in the yadler table.
        int exercise_code = getYadlerExerciseCode(exercise_order);

        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET exercise_code = " + String.valueOf(exercise_code);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }

        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET exercise_order = " + String.valueOf(exercise_order);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }

    }

    /**
     * Like the other single-value getters here, it reads the first row without checking
     * moveToNext. On an empty result, the getInt that follows throws.
     */
    public int getCurrentExerciseOrder() {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_order FROM " + context.getString(R.string.current_info), null);
        cursor.moveToNext();

        int current_exercise_order = cursor.getInt(0);
        cursor.close();
        return current_exercise_order;
    }

    /**
     * Overloads that take a SQLiteDatabase are for onCreate and onUpgrade, where writeDatabase is
     * still null because the constructor has not returned from getReadableDatabase.
     */
    public void setGraceTrainSetOrder(SQLiteDatabase db, int grace_trainSetOrder) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_trainSetOrder = " + String.valueOf(grace_trainSetOrder);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Uses writeDatabase, so it works only after the constructor has finished.
     */
    public void setGraceTrainSetOrder(int grace_trainSetOrder) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_trainSetOrder = " + String.valueOf(grace_trainSetOrder);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Returns the train set number from 1 to 6 that advanceGrace and rewindGrace maintain.
     */
    public int getGraceTrainSetOrder() {

        Cursor cursor = readDatabase.rawQuery("SELECT grace_trainSetOrder FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int grace_trainSetOrder = cursor.getInt(0);
        cursor.close();
        return grace_trainSetOrder;
    }

    public void setGraceWeek(SQLiteDatabase db, int grace_week) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_week = " + String.valueOf(grace_week);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setGraceWeek(int grace_week) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_week = " + String.valueOf(grace_week);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getGraceWeek() {

        Cursor cursor = readDatabase.rawQuery("SELECT grace_week FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int grace_week = cursor.getInt(0);
        cursor.close();
        return grace_week;
    }

    public void setGraceCycle(SQLiteDatabase db, int grace_cycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_cycle = " + String.valueOf(grace_cycle);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setGraceCycle(int cycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET grace_cycle = " + String.valueOf(cycle);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getGraceCycle() {

        Cursor cursor = readDatabase.rawQuery("SELECT grace_cycle FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int grace_cycle = cursor.getInt(0);
        cursor.close();
        return grace_cycle;
    }

    /**
     * Steps back one train set in a cycle of six sets. The week drops when leaving set 4 or set 1,
     * which are the two sets advanceGrace enters when it raises the week. Example: set 4, week 2
     * becomes set 3, week 1.
     */
    public void rewindGrace() {

        Cursor cursor = readDatabase.rawQuery("SELECT grace_week, grace_cycle, grace_trainSetOrder FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int current_cycle = cursor.getInt(1);
        int current_trainSetOrder = cursor.getInt(2);
        cursor.close();

        if (current_trainSetOrder == 4)
            setGraceWeek(current_week - 1);

        // From set 1, the cycle drops as well, and the position wraps to set 6. Example: set 1,
        // week 3, cycle 2 becomes set 6, week 2, cycle 1.
        if (current_trainSetOrder == 1) {
            setGraceWeek(current_week - 1);
            setGraceCycle(current_cycle - 1);
            setGraceTrainSetOrder(6);
        } else {
            setGraceTrainSetOrder(current_trainSetOrder - 1);
        }
    }

    /**
     * Moves to the next of six train sets, so each cycle spans two weeks of three sets. The week
     * is never reset, so it keeps counting across cycles. Example: set 6, week 2, cycle 1 becomes
     * set 1, week 3, cycle 2.
     */
    public void advanceGrace() {

        Cursor cursor = readDatabase.rawQuery("SELECT grace_week, grace_cycle, grace_trainSetOrder FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int current_cycle = cursor.getInt(1);
        int current_trainSetOrder = cursor.getInt(2);
        cursor.close();

        // Sets 3 and 6 are the only orders divisible by 3, so leaving either of them raises the
        // week.
        if (current_trainSetOrder % 3 == 0) {
            setGraceWeek(current_week + 1);
        }
        if (current_trainSetOrder == 6) {
            setGraceCycle(current_cycle + 1);
            setGraceTrainSetOrder(1);
        } else {
            setGraceTrainSetOrder(current_trainSetOrder + 1);
        }
    }

    /**
     * Called from onCreate and onUpgrade with their db argument. It writes an int into the real
     * yadler_cycle column.
     */
    public void setYadlerCycle(SQLiteDatabase db, int yadlerCycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET yadler_cycle = " + String.valueOf(yadlerCycle);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setYadlerCycle(int yadlerCycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET yadler_cycle = " + String.valueOf(yadlerCycle);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Uses getInt, so the real column is read back as a whole number.
     */
    public int getYadlerCycle() {

        Cursor cursor = readDatabase.rawQuery("SELECT yadler_cycle FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_yadler_cycle = cursor.getInt(0);
        cursor.close();
        return current_yadler_cycle;
    }

    /**
     * Holds the yadler week, which advanceYadler and rewindYadler keep between 1 and 7.
     */
    public void setCurrentWeek(int current_week) {

        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET current_week = " + String.valueOf(current_week);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getCurrentWeek() {

        Cursor cursor = readDatabase.rawQuery("SELECT current_week FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        cursor.close();
        return current_week;
    }

    /**
     * The db overloads of the Bulgarian setters serve onCreate and onUpgrade. The overloads below
     * use writeDatabase.
     */
    public void setBulgarianWeek(SQLiteDatabase db, int bulgarian_week) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Week = " + String.valueOf(bulgarian_week);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setBulgarianWeek(int bulgarian_week) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Week = " + String.valueOf(bulgarian_week);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getBulgarianWeek() {

        Cursor cursor = readDatabase.rawQuery("SELECT bulgarian_Week FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_bulgarian_week = cursor.getInt(0);
        cursor.close();
        return current_bulgarian_week;
    }

    public void setBulgarianCycle(SQLiteDatabase db, int bulgarian_cycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Cycle = " + String.valueOf(bulgarian_cycle);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setBulgarianCycle(int bulgarian_cycle) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Cycle = " + String.valueOf(bulgarian_cycle);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getBulgarianCycle() {

        Cursor cursor = readDatabase.rawQuery("SELECT bulgarian_Cycle FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_bulgarian_cycle = cursor.getInt(0);
        cursor.close();
        return current_bulgarian_cycle;
    }

    public void setBulgarianDay(SQLiteDatabase db, int bulgarian_day) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Day = " + String.valueOf(bulgarian_day);
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public void setBulgarianDay(int bulgarian_day) {
        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET bulgarian_Day = " + String.valueOf(bulgarian_day);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    public int getBulgarianDay() {

        Cursor cursor = readDatabase.rawQuery("SELECT bulgarian_Day FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_bulgarian_day = cursor.getInt(0);
        cursor.close();
        return current_bulgarian_day;
    }

    /**
     * Steps back one day in a cycle of four weeks with six days each. From day 1 it goes to day 6
     * of the previous week. From week 1, day 1, it goes to week 4 of the previous cycle. Example:
     * week 1, day 1, cycle 2 becomes week 4, day 6, cycle 1.
     */
    public void rewindBulgarian() {

        Cursor cursor = readDatabase.rawQuery("SELECT bulgarian_Week, bulgarian_Cycle, bulgarian_Day FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int current_cycle = cursor.getInt(1);
        int current_day = cursor.getInt(2);
        cursor.close();

        if (current_day == 1) {

            if (current_week == 1) {
                setBulgarianCycle(current_cycle - 1);
                setBulgarianWeek(4);
            } else
                setBulgarianWeek(current_week - 1);
            setBulgarianDay(6);
        } else
            setBulgarianDay(current_day - 1);
    }

    /**
     * Steps forward one day. Example: week 2, day 6 becomes week 3, day 1, and week 4, day 6,
     * cycle 1 becomes week 1, day 1, cycle 2. The cycle only grows here.
     */
    public void advanceBulgarian() {

        Cursor cursor = readDatabase.rawQuery("SELECT bulgarian_Week, bulgarian_Cycle, bulgarian_Day FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_week = cursor.getInt(0);
        int current_cycle = cursor.getInt(1);
        int current_day = cursor.getInt(2);
        cursor.close();
        if (current_day == 6) {

            if (current_week == 4) {
                setBulgarianCycle(current_cycle+1);
                setBulgarianWeek(1);
            } else
                setBulgarianWeek(current_week + 1);
            setBulgarianDay(1);
        } else
            setBulgarianDay(current_day + 1);
    }

    /**
     * offset_value is the key of the single counter row. The seed row starts at 2.5.
     */
    public float getCurrentOffset() {
        Cursor cursor = readDatabase.rawQuery("SELECT offset_value FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        float offset_val = cursor.getFloat(0);
        cursor.close();
        return offset_val;
    }

    /**
     * Reads the tm column of one exercise. A code with no row gives an empty cursor, and getFloat
     * then throws.
     */
    public float getTm(int exercise_code) {
        Cursor cursor = readDatabase.rawQuery("SELECT TM FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + String.valueOf(exercise_code), null);
        cursor.moveToNext();

        float TM = cursor.getFloat(0);
        cursor.close();
        return TM;
    }

    public float getOneRm(int exercise_code) {
        Cursor cursor = readDatabase.rawQuery("SELECT onerm FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + String.valueOf(exercise_code), null);
        cursor.moveToNext();

        float oneRm = cursor.getFloat(0);
        cursor.close();
        return oneRm;
    }

    /**
     * The value that increaseTmForSteps adds and decreaseTmForSteps subtracts for this exercise.
     */
    public float getYadlerOffset(int exercise_code) {
        Cursor cursor = readDatabase.rawQuery("SELECT yadleroffset FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + String.valueOf(exercise_code), null);
        cursor.moveToNext();

        float yadleroffset = cursor.getFloat(0);
        cursor.close();
        return yadleroffset;
    }

    public float getGraceOffset(int exercise_code) {
        Cursor cursor = readDatabase.rawQuery("SELECT graceoffset FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + String.valueOf(exercise_code), null);
        cursor.moveToNext();

        float graceoffset = cursor.getFloat(0);
        cursor.close();
        return graceoffset;
    }

    /**
     * Callers pass positions from 1 to totalVolume. Each position must have a row, because the
     * code is read without checking moveToNext.
     */
    public int getYadlerExerciseCode(int order) {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_code FROM " + context.getString(R.string.yadler_order_set_table) + " WHERE exercise_order = " + order, null);
        cursor.moveToNext();

        int current_exercise_code = cursor.getInt(0);
        cursor.close();
        return current_exercise_code;
    }

    /**
     * Returns the code last stored by setCurrentExercise. Changes to the yadler table do not
     * refresh it until setCurrentExercise runs again.
     */
    public int getCurrentExerciseCode() {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_code FROM " + context.getString(R.string.current_info) , null);
        cursor.moveToNext();

        int current_exercise_code = cursor.getInt(0);
        cursor.close();
        return current_exercise_code;
    }

    // Main sets (codes 2-6) step up 5% per week within a 3-week wave; codes 8 and up use the TM of the exercise picked by exerciseSlot
    public float getSetWeight(int set_code, int set_num, int exerciseSlot, int currentWeek, float tm, PlateCalculator calculator, int option) {

        // The (set_code, set_num) pair must exist in the percentage table, or the getFloat below
        // throws.
        Cursor cursor = readDatabase.rawQuery("SELECT percent FROM " + context.getString(R.string.percentage_table) + " WHERE set_code = " + String.valueOf(set_code) + " AND set_num = " + String.valueOf(set_num), null);
        cursor.moveToNext();

        float percent = cursor.getFloat(0);
        cursor.close();

        // Starts at 4, which is what exerciseSlot 2 maps to, because the branch below leaves it
        // unchanged for slot 2.
        int exercise_code = 4;
        if (set_code >= 2 && set_code <= 6) {
            // Weeks 1, 4 and 7 add nothing, weeks 2 and 5 add 0.05, and weeks 3 and 6 add 0.10.
            // Example: set code 2, set 1, week 5 gives (5-1)%3 = 1, so 0.65 becomes 0.70.
            percent = (float) (percent + ((currentWeek - 1) % 3) * 0.05);
            // Option 1 takes 0.05 off set codes 3 and 4. Example: set code 3, week 3, option 1
            // gives 0.85 + 0.10 - 0.05 = 0.90.
            if (option == 1 && (set_code == 3 || set_code == 4)) {
                percent = (float) (percent - 0.05);
            }
        } else if (set_code >= 8) {
            // Slot 1 maps to code 3, slot 2 to 4, slot 3 to 1 and slot 4 to 2. Any other slot is
            // used as the code itself.
            if (exerciseSlot == 1) {
                exercise_code = 3;
            } else if (exerciseSlot != 2) {
                exercise_code = exerciseSlot == 3 ? 1 : exerciseSlot == 4 ? 2 : exerciseSlot;
            }
            // The passed tm is ignored here, and the stored tm of the mapped exercise is used
            // instead.
            return calculator.percentage(percent, getTm(exercise_code));
        }
        // Set codes 1 and 7, and codes below 1, keep the stored percent and use the passed tm.
        return calculator.percentage(percent, tm);
    }

    /**
     * Builds the rep label for one set. A stored count other than -1 is printed as is, or halved
     * in the case handled below. For -1, the week, set code, set number and option choose the
     * number before the suffix is added.
     */
    public String getRepsText(int set_code, int set_num, int exerciseCode, int week, int option) {


        Cursor cursor = readDatabase.rawQuery("SELECT reps FROM " + context.getString(R.string.percentage_table) + " WHERE set_code = " + String.valueOf(set_code)+" AND set_num =  "+String.valueOf(set_num), null);
        cursor.moveToNext();

        int individualReps = cursor.getInt(0);
        String repsText = "";

        cursor.close();
        // Reps -1 (set codes 2 and 3 in the seed data) are built from the week and the option.
        // Set code 3 gets the open-ended " 회 이상" suffix. The others get " 회".
        if (individualReps == -1) {

            // Weeks 1 and 4 share values, and so do weeks 2 and 5. Any other week, including 3 and
            // 6, falls to the last branch. Example: set code 2, week 1, option 0 gives 5.
            if (week == 1 || week == 4) {

                if (option != 1)
                    repsText = "5";
                else {

                    if (set_code == 2 || set_code == 3)
                        repsText = "8";
                }
            } else if (week == 2 || week == 5) {

                if (option != 1)
                    repsText = "3";
                else {

                    if (set_code == 2 || set_code == 3)
                        repsText = "6";
                }
            } else {

                // In the last branch, set code 3 gives 1 rep, or 3 with option 1. Set code 2 gives
                // 5 and 3 for its first and second set, or 8 and 6 with option 1. Example: set
                // code 2, set 2, week 3, option 0 gives 3.
                if (set_code == 3) {

                    if (option == 1)
                        repsText = "3";
                    else
                        repsText = "1";
                } else if (set_num == 1) {

                    if (option == 1)
                        repsText = "8";
                    else
                        repsText = "5";
                } else if (set_num == 2) {

                    if (option != 1)
                        repsText = "3";
                    else
                        repsText = "6";
                }
            }
            if (set_code == 3) {

                repsText += " 회 이상";
            } else {

                repsText += " 회";
            }

        } else {
            // For odd exercise codes, set codes 5 to 7 use half the stored reps, with integer
            // division. Example: 8 reps become 4, and 10 become 5.
            if (exerciseCode % 2 == 1 && (5 <= set_code && set_code <= 7)) {
                repsText = String.valueOf(individualReps / 2) + " 회";
            } else
                repsText = String.valueOf(individualReps) + " 회";
        }
        return repsText;
    }

    /**
     * Assumes the code exists. An unknown code leaves the cursor empty, and getString throws.
     */
    public String getExerciseName(int exercise_code) {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_name FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + String.valueOf(exercise_code) , null);
        cursor.moveToNext();

        String name = cursor.getString(0);
        cursor.close();
        return name;
    }

    /**
     * Names in ascending code order. While codes stay contiguous from 1, index i holds the name of
     * code i+1.
     */
    public ArrayList<String> getExerciseNames() {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_name FROM " + context.getString(R.string.my_info_table) + " ORDER BY exercise_code ASC", null);
        ArrayList<String> names = new ArrayList<>();
        while (cursor.moveToNext()) {

            names.add(cursor.getString(0));
        }

        cursor.close();
        return names;
    }

    /**
     * Reads the option of the AlarmCheckBoxSetting row. It is 0 until toggleAlarmSetting flips it.
     */
    public int getAlarmSetting() {

        Cursor cursor = readDatabase.rawQuery("SELECT option FROM " + context.getString(R.string.app_setting)+" WHERE option_name = 'AlarmCheckBoxSetting'", null);
        cursor.moveToNext();

        int option = cursor.getInt(0);
        cursor.close();
        return option;
    }

    /**
     * The db overload is used from onCreate and onUpgrade. The one below writes through
     * writeDatabase.
     */
    public void setSetVisible(SQLiteDatabase db, int set_code, int set_visible) {

        try {
            String query = "UPDATE " + context.getString(R.string.set_name_table) + " SET set_visible = " + String.valueOf(set_visible) + " WHERE set_code = " + set_code;
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    public void setSetVisible(int set_code, int set_visible) {

        try {
            String query = "UPDATE " + context.getString(R.string.set_name_table) + " SET set_visible = " + String.valueOf(set_visible) + " WHERE set_code = " + set_code;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Counts rows by fetching the whole table and reading the cursor's count.
     */
    public int getYadlerCount() {

        Cursor cursor = readDatabase.rawQuery("SELECT * FROM " + context.getString(R.string.yadler_order_set_table), null);
        int cnt = cursor.getCount();

        cursor.close();
        return cnt;
    }

    /**
     * Reads yadler_option for one position. updateYadlerOption writes the same column.
     */
    public int getYadlerOption(int order) {

        Cursor cursor = readDatabase.rawQuery("SELECT yadler_option FROM " + context.getString(R.string.yadler_order_set_table) + " WHERE exercise_order = " + order, null);
        if (cursor.isLast()) {
            return -1;
        }
        cursor.moveToNext();
        int option = cursor.getInt(0);

        cursor.close();
        return option;
    }

    public void updateYadlerOption(int option, int order) {

        try {
            String query = "UPDATE " + context.getString(R.string.yadler_order_set_table) + " SET yadler_option = " + String.valueOf(option) + " WHERE exercise_order  = " + order;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Changes which exercise sits at a yadler position. The counter row keeps its stored
     * exercise_code until setCurrentExercise runs again.
     */
    public void updateYadlerExercise(int exercise_code, int order) {

        try {
            String query = "UPDATE " + context.getString(R.string.yadler_order_set_table) + " SET exercise_code = " + String.valueOf(exercise_code) + " WHERE exercise_order  = " + order;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Returns 0 when the statement ran and -1 when SQLite threw. An order with no matching row
     * still returns 0.
     */
    public int updateBulgarianExercise(int exercise_code, int trainOrder) {

        try {
            String query = "UPDATE " + context.getString(R.string.bulgarian_order_set_table) + " SET exercisCode = " + String.valueOf(exercise_code) + " WHERE trainOrder  = " + trainOrder;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * The code must exist, because the name is read without checking moveToNext.
     */
    public String getSetName(int set_code) {

        Cursor cursor = readDatabase.rawQuery("SELECT set_name FROM " + context.getString(R.string.set_name_table) + " WHERE set_code = " + String.valueOf(set_code), null);
        cursor.moveToNext();

        String set_name = cursor.getString(0);
        cursor.close();
        return set_name;
    }

    /**
     * Binds the name, so quotes inside it need no escaping. A name that another code already uses
     * breaks the UNIQUE constraint, and the failure is reported.
     */
    public void setSetName(SQLiteDatabase db, int set_code, String set_name) {

        try {
            String query = "UPDATE " + context.getString(R.string.set_name_table) + " SET set_name = ? WHERE set_code = " + set_code;
            db.execSQL(query, new Object[]{set_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * (option+1)%2 turns 0 into 1 and 1 into 0. There is no WHERE clause, so it flips every row of
     * the settings table, and only the alarm row is seeded.
     */
    public void toggleAlarmSetting() {

        try {
            String query = "UPDATE " + context.getString(R.string.app_setting) + " SET option = (option+1)%2";
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Returns the set_visible flag, which starts at 1 for each seeded code.
     */
    public int getSetVisible(int set_code) {

        Cursor cursor = readDatabase.rawQuery("SELECT set_visible FROM " + context.getString(R.string.set_name_table) + " WHERE set_code = " + String.valueOf(set_code), null);
        cursor.moveToNext();

        int set_visible = cursor.getInt(0);
        cursor.close();
        return set_visible;
    }

    /**
     * The float is concatenated into the SQL using Java's float formatting, for example 0.925f
     * becomes 0.925. A duplicate (set_code, set_num) fails on the key, and the failure is
     * reported.
     */
    public void insertPercentage(SQLiteDatabase db, int set_code, int set_num, float percent, int reps) {
        try {
            String query = "insert into " + context.getString(R.string.percentage_table) + "(set_code, set_num, percent, reps) VALUES(" + set_code + ", " + set_num + "," + percent + "," + reps + ")";
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * The train set must exist, because the name is read without checking moveToNext.
     */
    public String getTrainSetName(int trainSetNum) {

        Cursor cursor = readDatabase.rawQuery("SELECT trainSetName FROM " + context.getString(R.string.Grace_order_set_table) + " WHERE trainSet = " + trainSetNum , null);
        cursor.moveToNext();

        String trainSetName = cursor.getString(0);
        cursor.close();
        return trainSetName;
    }

    /**
     * Wraps each train set number and its name into a RankedEntry, in ascending set order.
     */
    public ArrayList<RankedEntry> getGraceSets() {

        Cursor cursor = readDatabase.rawQuery("SELECT trainSet, trainSetName FROM " + context.getString(R.string.Grace_order_set_table) + " ORDER BY trainSet ASC", null);
        ArrayList<RankedEntry> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            int trainset = cursor.getInt(0);
            String name = cursor.getString(1);

            RankedEntry rankedEntry = new RankedEntry(trainset, name);
            list.add(rankedEntry);
        }
        cursor.close();
        return list;
    }

    /**
     * For each train set, rewrites its orderings to 1..n in their current ascending order, closing
     * gaps left by deletes. Example: orderings 1, 3 and 4 become 1, 2 and 3.
     */
    public void renumberGraceOrdering() {

        ArrayList<Integer> trainSetCodes = getGraceSetCodes();
        for (int trainSetCode : trainSetCodes) {
            ArrayList<Integer> orderings = getGraceOrdering(trainSetCode);
            for (int i = 1; i <= orderings.size(); i++) {


                try {

                    // Each UPDATE matches rows by their old ordering, and the new value is never
                    // larger than the old one.
                    String query = "UPDATE " + context.getString(R.string.Grace_order_set_input_exercise_table) + " SET ordering = " + i + " WHERE trainSet = " + trainSetCode + " AND ordering = " + orderings.get(i - 1);
                    writeDatabase.execSQL(query);
                } catch (SQLiteException e) {
                    Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                    toast.show();

                    Log.e("#######", e.getMessage());
                }
            }
        }
    }

    /**
     * Train set numbers in ascending order. renumberGraceOrdering walks this list.
     */
    public ArrayList<Integer> getGraceSetCodes() {

        Cursor cursor = readDatabase.rawQuery("SELECT trainSet FROM " + context.getString(R.string.Grace_order_set_table) + " ORDER BY trainSet ASC", null);
        ArrayList<Integer> setcodes = new ArrayList<>();
        while (cursor.moveToNext()) {

            int setcode = cursor.getInt(0);
            setcodes.add(setcode);
        }

        cursor.close();
        return setcodes;
    }

    /**
     * Orderings of one train set in ascending order. The list index plus 1 is the ordering each
     * row gets in renumberGraceOrdering.
     */
    public ArrayList<Integer> getGraceOrdering(int trainSet) {

        Cursor cursor = readDatabase.rawQuery("SELECT ordering FROM " + context.getString(R.string.Grace_order_set_input_exercise_table) + " WHERE trainSet = " + trainSet + " ORDER BY ordering ASC", null);
        ArrayList<Integer> ordering_list = new ArrayList<>();
        while (cursor.moveToNext()) {

            int ordering = cursor.getInt(0);
            ordering_list.add(ordering);
        }

        cursor.close();
        return ordering_list;
    }

    /**
     * Exercise codes of one train set, listed in the same ascending ordering as getGraceOrdering.
     */
    public ArrayList<Integer> getGraceExerciseCodes(int trainSet) {
        Cursor cursor = readDatabase.rawQuery("SELECT exerciseCode FROM " + context.getString(R.string.Grace_order_set_input_exercise_table) + " WHERE trainSet = " + trainSet + " ORDER BY ordering ASC", null);
        ArrayList<Integer> exerciseCodes = new ArrayList<>();
        while (cursor.moveToNext()) {

            int exercise_code = cursor.getInt(0);
            exerciseCodes.add(exercise_code);
        }

        cursor.close();
        return exerciseCodes;
    }

    /**
     * Yadler positions in ascending order. renumberYadlerOrder maps the element at index i to
     * position i+1.
     */
    public ArrayList<Integer> getYadlerOrderList() {

        Cursor cursor = readDatabase.rawQuery("SELECT exercise_order FROM " + context.getString(R.string.yadler_order_set_table) + " ORDER BY exercise_order ASC", null);
        ArrayList<Integer> order = new ArrayList<>();
        while (cursor.moveToNext()) {

            int order_val = cursor.getInt(0);
            order.add(order_val);
        }

        cursor.close();
        return order;
    }

    /**
     * Rows come back in ordering order after the count entry at index 0. Example: two stored
     * workouts give a list of three entries. With no rows, the list holds only the count entry
     * with 0.
     */
    public ArrayList<Exercise> getWorkouts(int mode, int dayOfWeek) {

        ArrayList<Exercise> workouts = new ArrayList<>();
        Cursor cursor = readDatabase.rawQuery("SELECT name, reps, sets, weight, ordering FROM " + context.getString(R.string.additionak_workout_table) + " WHERE program = " + mode + " AND firstdiv = " + dayOfWeek + "  ORDER BY ordering ASC", null);
        workouts.add(new Exercise(cursor.getCount())); //workouts 리스트의 맨앞에 workout 갯수를 담는다

        if (cursor.getCount() == 0) {
            cursor.close();
            return workouts;
        }

        while (cursor.moveToNext()) {

            int ordering = cursor.getInt(4);
            String name = cursor.getString(0);
            int reps = cursor.getInt(1);
            int sets = cursor.getInt(2);
            float weight = cursor.getFloat(3);

            workouts.add(new Exercise(ordering, name, reps, sets, weight));
        }
        cursor.close();

        return workouts;
    }

    public ArrayList<Progression> getBulgarianOrders() {

        ArrayList<Progression> orders = new ArrayList<>();
        // SELECT * follows the column order of the table definition, so column 0 is trainOrder and
        // column 1 is exercisCode, passed to Progression in that order.
        Cursor cursor = readDatabase.rawQuery("SELECT * FROM " + context.getString(R.string.bulgarian_order_set_table) + "  ORDER BY trainOrder ASC", null);

        while (cursor.moveToNext()) {

            Progression progression = new Progression(cursor.getInt(0), cursor.getInt(1));
            orders.add(progression);
        }
        cursor.close();

        return orders;
    }

    /**
     * Lists every (set_code, set_num) key as a RepRange, sorted by code and then by number.
     */
    public ArrayList<RepRange> getPercentageKeys() {
        Cursor cursor = readDatabase.rawQuery("SELECT set_code, set_num FROM " + context.getString(R.string.percentage_table) + " ORDER BY set_code ASC, set_num ASC", null);
        ArrayList<RepRange> keys = new ArrayList<>();

        while (cursor.moveToNext()) {
            int set_code = cursor.getInt(0);
            int set_num = cursor.getInt(1);
            RepRange key = new RepRange(set_code, set_num);
            keys.add(key);
        }

        cursor.close();

        return keys;
    }

    /**
     * The caller chooses the code. An existing code fails on the key, and the failure is reported.
     * A new row gets the column defaults for onerm, tm and the offsets.
     */
    public void insertMyInfo(int exercise_code, String exercise_name) {

        try {
            String query = "insert into " + context.getString(R.string.my_info_table) + "(exercise_code ,exercise_name) VALUES(" + exercise_code + ", ?)";
            writeDatabase.execSQL(query, new Object[]{exercise_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }

    }

    /**
     * Binds the option name. The option value takes its default of 0.
     */
    public void insertSetting(SQLiteDatabase db, String option_name) {
        try {
            String query = "insert into " + context.getString(R.string.app_setting) + "(option_name) VALUES(?)";
            db.execSQL(query, new Object[]{option_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * The db overload used while seeding. It binds the name and inserts the code as a literal.
     */
    public void insertMyInfo(SQLiteDatabase db, int exercise_code, String exercise_name) {

        try {
            String query = "insert into " + context.getString(R.string.my_info_table) + "(exercise_code ,exercise_name) VALUES(" + exercise_code + ", ?)";
            db.execSQL(query, new Object[]{exercise_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }

    }

    /**
     * Inserts one grace placement. The same (trainSet, ordering, exerciseCode) twice fails on the
     * key.
     */
    public void insertGraceExercise(SQLiteDatabase db, int trainSet, int order, int exerciseCode) {
        try {
            String query = "insert into " + context.getString(R.string.Grace_order_set_input_exercise_table) + "(trainSet,ordering, exerciseCode) VALUES(" + trainSet + ", " + order + "," + exerciseCode + ")";
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }


    /**
     * The train set number is the key, so reseeding an existing number fails, and the failure is
     * reported.
     */
    public void insertGraceSet(SQLiteDatabase db, String trainSetName, int trainSetOrder) {
        try {
            String query = "insert into " + context.getString(R.string.Grace_order_set_table) + "(trainSet, trainSetName) VALUES(" + trainSetOrder + ", ?)";
            db.execSQL(query, new Object[]{trainSetName});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Inserts one Bulgarian order. trainOrder is the key, so an order that is already used fails.
     */
    public void insertBulgarianOrder(SQLiteDatabase db, int order, int exercise_code) {
        try {
            String query = "insert into " + context.getString(R.string.bulgarian_order_set_table) + "(trainOrder, exercisCode) VALUES(" + order + ", " + exercise_code + ")";
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Inserts one yadler position. On a database already keyed by exercise_order, a used position
     * fails.
     */
    public void insertYadlerOrder(SQLiteDatabase db, int order, int exercise_code) {
        try {
            String query = "insert into " + context.getString(R.string.yadler_order_set_table) + "(exercise_order, exercise_code) VALUES(" + order + ", " + exercise_code + ")";
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * The code is the key, and the name is bound and UNIQUE, so either kind of clash fails the
     * insert.
     */
    public void insertSetName(SQLiteDatabase db, int set_code, String set_name) {
        try {
            String query = "insert into " + context.getString(R.string.set_name_table) + "(set_code, set_name) VALUES(" + set_code + ", ?)";
            db.execSQL(query, new Object[]{set_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Adds an exercise at a yadler position through writeDatabase. A position that is already used
     * makes the INSERT fail on the key.
     */
    public void insertYadlerOrder(int order, int exercise_code) {

        try {
            String query = "insert into " + context.getString(R.string.yadler_order_set_table) + "(exercise_order, exercise_code) VALUES(" + order + ", " + exercise_code + ")";
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {

        }
    }

    /**
     * Adds a Bulgarian train order through writeDatabase. An order that is already used makes the
     * INSERT fail on the key.
     */
    public void insertBulgarianOrder(int order, int exercise_code) {

        try {
            String query = "insert into " + context.getString(R.string.bulgarian_order_set_table) + "(trainOrder, exercisCode) VALUES(" + order + ", " + exercise_code + ")";
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {

        }
    }

    /**
     * Adds one grace placement through writeDatabase. No renumbering happens here.
     */
    public void insertGraceExercise(int trainSet, int order, int exerciseCode) {
        try {
            String query = "insert into " + context.getString(R.string.Grace_order_set_input_exercise_table) + "(trainSet,ordering, exerciseCode) VALUES(" + trainSet + ", " + order + "," + exerciseCode + ")";
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Updates every row at that ordering in the set, because the key allows more than one row to
     * share an ordering.
     */
    public void updateGraceExercise(int trainSet, int ordering, int exerciseCode) {
        try {
            String query = "UPDATE " + context.getString(R.string.Grace_order_set_input_exercise_table) + " SET exerciseCode = " + exerciseCode + " WHERE trainSet = " + trainSet + " AND ordering = " + ordering;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Deleting the row fires the delete trigger, which lowers every higher code by one, and the
     * update triggers then rename those codes in the program tables. Run deleteExercise with the
     * same code first, or the shift would turn the next code's references into the deleted code's
     * stale ones. Returns -1 on an SQLiteException, otherwise 0.
     */
    public int deleteMyInfo(int exercise_code) {
        try {
            String query = "DELETE FROM " + context.getString(R.string.my_info_table) + " WHERE exercise_code = " + exercise_code;
            readDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Leaves a gap in the positions. renumberYadlerOrder closes it.
     */
    public int deleteYadlerOrder(int order) {

        try {
            String query = "DELETE FROM " + context.getString(R.string.yadler_order_set_table) + " WHERE exercise_order = " + order;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Leaves a gap in the train orders. renumberBulgarianOrder closes it.
     */
    public int deleteBulgarianOrder(int trainOrder) {
        try {
            String query = "DELETE FROM " + context.getString(R.string.bulgarian_order_set_table) + " WHERE trainOrder = " + trainOrder;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Matches the full key, so at most one row is removed. No renumbering happens here.
     */
    public int deleteGraceExercise(int trainSet, int ordering, int exerciseCode) {
        try {
            String query = "DELETE FROM " + context.getString(R.string.Grace_order_set_input_exercise_table) + " WHERE trainSet = " + trainSet + " AND ordering = " + ordering + " AND exerciseCode = " + exerciseCode;
            readDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        return 0;
    }

    /**
     * Removes one exercise code from the grace, Bulgarian and yadler tables, renumbering each
     * table after its delete so positions stay 1..n. A failed grace or Bulgarian delete returns -1
     * at once and skips the later tables. A failed yadler delete is reported, but the method still
     * renumbers and returns 0. The exercise row itself is left for deleteMyInfo.
     */
    public int deleteExercise(int exercise_code) {

        try {
            String query = "DELETE FROM " + context.getString(R.string.Grace_order_set_input_exercise_table) + " WHERE exerciseCode = " + exercise_code;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {

            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        // Closes the ordering gaps the delete left in every train set.
        renumberGraceOrdering();

        try {
            String query = "DELETE FROM " + context.getString(R.string.bulgarian_order_set_table) + " WHERE exercisCode = " + exercise_code;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
            return -1;
        }
        // Renumbers train orders to 1..n after the rows holding this code are gone.
        renumberBulgarianOrder();

        try {
            // exercise_Code matches the exercise_code column because SQLite column names are
            // case-insensitive.
            String query = "DELETE FROM " + context.getString(R.string.yadler_order_set_table) + " WHERE exercise_Code = " + exercise_code;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
        // Also publishes the new yadler count to WorkoutFragment and the preferences.
        renumberYadlerOrder();

        return 0;
    }

    /**
     * The new row goes after the current last one. Example: with orderings 1 and 2 present, the
     * new row gets 3, and with none it gets 1. The name is bound, and the weight float is
     * concatenated.
     */
    public void insertWorkout(int program, int dayOfWeek, String name, int reps, int sets, float weight) {

        int ordering = getLastWorkoutOrdering(program, dayOfWeek) + 1;

        try {
            String query = "insert into " + context.getString(R.string.additionak_workout_table) + "(program, firstdiv, ordering, name, reps, sets, weight) VALUES(" + program + ", " + dayOfWeek + ", " + ordering + ",?," + reps + "," + sets + "," + weight + ")";
            writeDatabase.execSQL(query, new Object[]{name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Matches the full key, so the ordering itself never changes here. Only the name, reps, sets
     * and weight are rewritten.
     */
    public void updateWorkout(int program, int firstdiv, int ordering, String name, int reps, int sets, float weight) {

        try {
            String query = "UPDATE " + context.getString(R.string.additionak_workout_table) + " SET name = ?,  reps = " + reps + ",  sets = " + sets + ",  weight = " + weight + " WHERE program = " + program + " AND firstdiv = " + firstdiv + " AND ordering = " + ordering;
            writeDatabase.execSQL(query, new Object[]{name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Leaves a gap in the ordering. insertWorkout still appends after the highest remaining value.
     */
    public void deleteWorkout(int program, int firstdiv, int ordering) {

        try {
            String query = "DELETE FROM " + context.getString(R.string.additionak_workout_table) + " WHERE program = " + program + " AND firstdiv = " + firstdiv + " AND ordering = " + ordering;
            writeDatabase.execSQL(query);
        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Returns the highest ordering for the program and day, or 0 when there are none, so adding 1
     * starts a new list at 1.
     */
    public int getLastWorkoutOrdering(int program, int dayOfWeek) {


        Cursor cursor = readDatabase.rawQuery("SELECT ordering FROM " + context.getString(R.string.additionak_workout_table) + " WHERE program = " + program + " AND firstdiv = " + dayOfWeek + "  ORDER BY ordering DESC", null);

        int size = cursor.getCount();

        if (size == 0) {
            cursor.close();
            return size;
        }
        cursor.moveToNext();
        int ordering = cursor.getInt(0);

        cursor.close();

        return ordering;
    }

    /**
     * Writes both values in one statement. The update triggers fire but rewrite codes to the same
     * value, since exercise_code is unchanged.
     */
    public void updateOneRmTm(int exercise_code, float one_rm, float tm) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET onerm = " + String.valueOf(one_rm) + ", tm = " + String.valueOf(tm) + " WHERE exercise_code = " + String.valueOf(exercise_code);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Binds the new name, so any characters in it are stored as given. exercise_code is unchanged,
     * so the triggers rewrite nothing.
     */
    public void updateExerciseName(int exercise_code, String new_name) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET exercise_name = ? WHERE exercise_code = " + exercise_code;
            writeDatabase.execSQL(query, new Object[]{new_name});

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * The db overload used while seeding offsets in onCreate and onUpgrade.
     */
    public void setYadlerOffset(SQLiteDatabase db, int exercise_code, float new_offset) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET yadleroffset = " + new_offset + " WHERE exercise_code = " + exercise_code;
            db.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * The new offset takes effect at the next increaseTmForSteps or decreaseTmForSteps. Changing
     * it between an advance and the matching rewind makes the rewind subtract a different amount
     * than was added.
     */
    public void updateYadlerOffset(int exercise_code, float new_offset) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET yadleroffset = " + new_offset + " WHERE exercise_code = " + exercise_code;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Writes graceoffset for one exercise. graceoffsettwo is left as it is.
     */
    public void updateGraceOffset(int exercise_code, float new_offset) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET graceoffset = " + new_offset + " WHERE exercise_code = " + exercise_code;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Overwrites tm directly. The stored onerm is not changed.
     */
    public void updateTm(int exercise_code, float new_tm) {

        try {
            String query = "UPDATE " + context.getString(R.string.my_info_table) + " SET tm =" + new_tm + " WHERE exercise_code = " + exercise_code;
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

            Log.e("#######", e.getMessage());
        }
    }

    /**
     * Changes the key of the single counter row. With only one row, no key conflict can arise.
     */
    public void updateCurrentOffset(float new_offset) {

        try {
            String query = "UPDATE " + context.getString(R.string.current_info) + " SET offset_value = " + String.valueOf(new_offset);
            writeDatabase.execSQL(query);

        } catch (SQLiteException e) {
            Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
            toast.show();

             Log.e("#######", e.getMessage());
        }
    }

    /**
     * Takes db so createTables and onUpgrade can count rows before the stored handles exist. It
     * fetches every row and reads the cursor size.
     */
    public int getMyInfoCount(SQLiteDatabase db) {

        Cursor cursor = db.rawQuery("SELECT * FROM " + context.getString(R.string.my_info_table), null);
        int cnt = cursor.getCount();
        cursor.close();
        return cnt;
    }

    /**
     * Renumbers the Bulgarian train orders to 1..n in ascending order.
     */
    public void renumberBulgarianOrder() {
        // Rows arrive sorted by trainOrder, and trainOrder is unique. Each row moves to a number
        // no larger than its old one, and no other row holds that number at that moment, so no
        // UPDATE hits a clash.
        ArrayList<Progression> bulgarians = getBulgarianOrders();
        for (int i = 1; i <= bulgarians.size(); i++) {


            try {
                String query = "UPDATE " + context.getString(R.string.bulgarian_order_set_table) + " SET trainOrder = " + i + " WHERE trainOrder = " + bulgarians.get(i-1).getTrainOrder();
                writeDatabase.execSQL(query);
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("#######", e.getMessage());
            }
        }
    }

    // Closes gaps in the yadler order and stores the resulting exercise count
    public void renumberYadlerOrder() {

        // Positions are sorted ascending. On the keyed table each position moves to a value no
        // larger than its old one, and earlier rows already hold 1..i-1, so the targets never
        // collide.
        ArrayList<Integer> yadlerOrder = getYadlerOrderList();

        for (int i = 1; i <= yadlerOrder.size(); i++) {

            try {
                String query = "UPDATE " + context.getString(R.string.yadler_order_set_table) + " SET exercise_order = " + i + " WHERE exercise_order = " + yadlerOrder.get(i - 1);
                writeDatabase.execSQL(query);
            } catch (SQLiteException e) {
                Toast toast = Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG);
                toast.show();

                Log.e("#######", e.getMessage());
            }
        }

        // Publishes the count in two places: the static WorkoutFragment.totalVolume field for the
        // running process, and the yadlerExerciseCount key in preferences. commit writes
        // synchronously.
        SharedPreferences.Editor editor = preferences.edit();
        WorkoutFragment.totalVolume = yadlerOrder.size();
        editor.putInt("yadlerExerciseCount",yadlerOrder.size());
        editor.commit();
    }
}
