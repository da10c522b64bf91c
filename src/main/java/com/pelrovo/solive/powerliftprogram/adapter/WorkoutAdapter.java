/*
 * Feeds a RecyclerView with workout rows built from LiftRecord items, picking one of three row
 * layouts per item and filling in its weights, rep labels and checkboxes. Callers set the plate
 * calculator first, then add items through the add*Item methods, which work out percentage-based
 * weights up front so that binding only formats stored values. Rep counts and checkbox states live
 * in one SharedPreferences file under keys made of "e" plus a number, and an int of -1 there means
 * no stored count. Listeners attached in onBindViewHolder write those keys, and each holder's bind
 * reads them back to restore the row.
 */
package com.pelrovo.solive.powerliftprogram.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelrovo.solive.powerliftprogram.MainActivity;
import com.pelrovo.solive.powerliftprogram.R;
import com.pelrovo.solive.powerliftprogram.util.PlateCalculator;
import com.pelrovo.solive.powerliftprogram.model.LiftRecord;

import java.util.ArrayList;

/**
 * The holders are inner classes, so they read the adapter's preferences, calculator, selectedIndex
 * and viewMode fields directly instead of receiving them as arguments.
 */
public class WorkoutAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //데이터배열
    private ArrayList<LiftRecord> items = new ArrayList<LiftRecord>();
    /**
     * Assigned from the parent view in onCreateViewHolder, so it stays null until the first holder
     * is created; YadlerViewHolder.bind uses it to load background drawables.
     */
    Context context;
    /**
     * Opened in onCreateViewHolder, which RecyclerView runs for a holder before that holder is
     * first bound; every listener and every bind reads or writes this one file.
     */
    SharedPreferences preferences;
    /**
     * One editor field is shared by all listeners; each listener replaces it with a fresh edit()
     * and commits right away, so changes from different rows are not batched together.
     */
    SharedPreferences.Editor editor;
    //스피너 선택 번호
    int selectedIndex = 0;
    //플레이트 계산기
    PlateCalculator calculator;
    //보기형식
    int viewMode;


    //보기형식 설정
    public void setViewMode(int i) {
        // Only BulgarianViewHolder.bind reads this, where the value 4 hides the daily max and
        // back-off sections, so it needs setting before rows are bound.
        viewMode = i;
    }

    //아이템 갯수
    @Override
    public int getItemCount() {
        // The row count is the size of items, and getItemViewType and onBindViewHolder index that
        // same list by the same position.
        return items.size();
    }

    //데이터배열과 순서를 맞춰야함, 기타운동인지 비불가리안운동인지 구별하기위해 넣음
    @Override
    public int getItemViewType(int position) {
        //아이디 1000번은 야들러이므로 야들러 형식으로 만들기위해 구별함
        if (items.get(position).getExerciseId() == 1000) {
            // Id 1000 is tested first, so such an item gets the yadler layout and the name lookup
            // below is skipped for it.
            return 2;
        }
        else if(MainActivity.dbHelper.getExerciseName(items.get(position).getExerciseId()).equals("데드리프트")) {
            // The name is looked up through MainActivity.dbHelper on every call and compared with
            // the literal; a match selects the deadlift layout, type 1.
            return 1;
        }
        else{
            // Every other item uses the standard layout; the three values returned here must match
            // the cases in onCreateViewHolder and onBindViewHolder.
            return 0;
        }
    }

    //아이템 레이아웃 할당
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // LayoutInflater 서비스 획득
        View view0 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_bulgarian, parent, false);
        // Each call inflates all three layouts and then returns a holder around only the one that
        // matches viewType; the other two views are dropped.
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_bulgarian_dl, parent, false);
        View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerviewitem_yadler, parent, false);
        // Context and preferences are kept on the adapter rather than on a holder, so the latest
        // parent's context serves every row.
        context = parent.getContext();

        // Every row's rep count and checkbox states go into this single private preferences file,
        // named as it stands.
        preferences = context.getSharedPreferences("avtivity_main", Context.MODE_PRIVATE);

        switch (viewType) {
            case 0:
                return new BulgarianViewHolder(view0);
            case 1:
                return new DeadliftViewHolder(view1);
            case 2:
                return new YadlerViewHolder(view2);
            default:
                // A viewType other than 0, 1 or 2 gives null, and getItemViewType only produces
                // those three.
                return null;
        }
    }
    //각 아이템 내용 할당
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BulgarianViewHolder bulHolder;
        DeadliftViewHolder bulDLHolder;
        YadlerViewHolder yadlerHolder;

        //뷰 형식에 따라 내용 할당
        switch (holder.getItemViewType()) {
            // Standard row: the listeners are attached before bind runs at the end of this case,
            // so the setChecked and setText calls inside bind fire them and write the loaded
            // values back to preferences.
            case 0:
                //불가리안 내용할당
                bulHolder = (BulgarianViewHolder) holder;
                //횟수 입력부분에 함수 연결
                bulHolder.boRepsEdit.removeTextChangedListener(bulHolder.repsWatcher);
                // Each holder keeps one watcher for its whole life; removing it before adding
                // stops a rebound holder from carrying it twice and writing every change twice,
                // and its index is then pointed at the current adapter position.
                bulHolder.boRepsEdit.addTextChangedListener(bulHolder.repsWatcher);
                //숫자 입력시 리스트에 입력하기 위해 필요
                bulHolder.repsWatcher.setIndex(bulHolder.getAdapterPosition());

                //고정된 값이라 초기화 시키는부분에 넣어줌(바로뜨도록)
                bulHolder.warm1RepsText.setText("4회");
                // These warm-up and daily minimum rep labels are fixed for the layout, while the
                // daily max and back-off labels come from the item in bind.
                bulHolder.warm2RepsText.setText("3회");
                bulHolder.warm3RepsText.setText("2회");
                bulHolder.dailyMiniRepsText.setText("1회");

                //warm1체크박스 함수연결
                bulHolder.warm1Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // The key is "e", the adapter position and "cb1", so position 2 gives
                        // "e2cb1"; bind reads the same pattern built from item.getOrder().
                        editor = preferences.edit();
                        // 체크 상태를 항목 위치별 키로 저장한다.
                        editor.putBoolean("e" + bulHolder.getAdapterPosition() + "cb1", checked);
                        // apply, commit을 안하면 변경된 내용이 저장되지 않음.
                        editor.commit();
                    }
                });
                //warm2체크박스 함수연결
                bulHolder.warm2Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        editor.putBoolean("e" + bulHolder.getAdapterPosition() + "cb2", checked);
                        editor.commit();
                    }
                });
                //warm3체크박스 함수연결
                bulHolder.warm3Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        editor.putBoolean("e" + bulHolder.getAdapterPosition() + "cb3", checked);
                        editor.commit();
                    }
                });
                //데일리미니체크박스 함수연결
                bulHolder.dailyMiniCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        // The suffix cb4 belongs to the daily minimum set and cb5 to the daily max
                        // set, after cb1 to cb3 for the three warm-ups.
                        editor.putBoolean("e" + bulHolder.getAdapterPosition() + "cb4", checked);
                        editor.commit();
                    }
                });
                //데일리맥스체크박스 함수연결
                bulHolder.dailyMaxCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        editor.putBoolean("e" + bulHolder.getAdapterPosition() + "cb5", checked);
                        editor.commit();
                    }
                });

                //횟수 상승버튼, 횟수 1증가, 프리퍼런스값 반영하여 표시
                bulHolder.boUpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int reps;
                        // An empty field is first set to "0" so parseInt has a number to read;
                        // that setText also fires the reps watcher, which stores 0.
                        if(bulHolder.boRepsEdit.getText().toString().isEmpty()){
                            bulHolder.boRepsEdit.setText(String.valueOf(0));
                        }

                        reps = Integer.parseInt(bulHolder.boRepsEdit.getText().toString());

                        reps += 1;
                        editor = preferences.edit();
                        // Stores the new count under "e" plus the adapter position; the setText
                        // that follows fires the watcher, which writes its own key again. From an
                        // empty field, a press stores 1.
                        editor.putInt("e"+bulHolder.getAdapterPosition(), reps);
                        editor.commit();

                        bulHolder.boRepsEdit.setText(String.valueOf(reps));

                    }
                });
                //횟수 하락버튼, 횟수 1감소, 프리퍼런스 값 반영하여 표시
                bulHolder.boDownButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int reps;

                        if(bulHolder.boRepsEdit.getText().toString().isEmpty()){
                            bulHolder.boRepsEdit.setText(String.valueOf(0));
                        }

                        reps = Integer.parseInt(bulHolder.boRepsEdit.getText().toString());

                        // There is no lower bound: pressing down from 0 stores -1, which bind
                        // reads as no stored count and shows as an empty field.
                        reps -= 1;
                        editor = preferences.edit();
                        editor.putInt("e"+bulHolder.getAdapterPosition(), reps);
                        editor.commit();
                        bulHolder.boRepsEdit.setText(String.valueOf(reps));
                    }
                });

                //불가리안 항목 확인하여 프리퍼런스값 반영
                bulHolder.bind(items.get(position));
                break;
            case 1:
                //데드불가리안 holder 확인
                bulDLHolder = (DeadliftViewHolder) holder;
                //횟수 함수연결
                bulDLHolder.boRepsEdit.removeTextChangedListener(bulDLHolder.repsWatcher);
                bulDLHolder.boRepsEdit.addTextChangedListener(bulDLHolder.repsWatcher);
                // Deadlift row: the watcher is re-registered and re-indexed the same way as for
                // the standard row.
                bulDLHolder.repsWatcher.setIndex(bulDLHolder.getAdapterPosition());
                //스피너 함수 연결, 스피너 곱 반영해서 그램변경
                bulDLHolder.intensitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // selectedIndex is an adapter field, so a choice on one deadlift row
                        // becomes the index that every deadlift row uses the next time it binds.
                        selectedIndex = i;
                        // The back-off weight is the chosen intensity weight, and the warm-ups are
                        // 60% and 80% of it; a chosen 160 gives raw values of 96 and 128, which
                        // calculator.percentage turns into the shown values.
                        bulDLHolder.boKgText.setText(Float.toString(bulDLHolder.weights[selectedIndex]));
                        bulDLHolder.warm1KgText.setText(Float.toString(calculator.percentage(0.6f, bulDLHolder.weights[selectedIndex])));
                        bulDLHolder.warm2KgText.setText(Float.toString(calculator.percentage(0.8f, bulDLHolder.weights[selectedIndex])));

                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        //선택 안되었을때, 현재 안씀
                    }
                });
                //warm1 체크박스
                bulDLHolder.warm1Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        // Deadlift rows have only two checkboxes, cb1 and cb2, which are the two
                        // keys DeadliftViewHolder.bind restores.
                        editor = preferences.edit();
                        // 체크 상태를 항목 위치별 키로 저장한다.
                        editor.putBoolean("e" + bulDLHolder.getAdapterPosition() + "cb1", checked);
                        // apply, commit을 안하면 변경된 내용이 저장되지 않음.
                        editor.commit();
                    }
                });
                //warm2 체크박스
                bulDLHolder.warm2Checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        editor.putBoolean("e" + bulDLHolder.getAdapterPosition() + "cb2", checked);
                        editor.commit();
                    }
                });
                //횟수 상승버튼, 횟수 1증가, 프리퍼런스값 반영하여 표시
                bulDLHolder.boUpButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int reps;
                        if(bulDLHolder.boRepsEdit.getText().toString().isEmpty()){
                            bulDLHolder.boRepsEdit.setText(String.valueOf(0));
                        }
                        reps = Integer.parseInt(bulDLHolder.boRepsEdit.getText().toString());
                        reps += 1;
                        editor = preferences.edit();
                        editor.putInt("e"+bulDLHolder.getAdapterPosition(), reps);
                        editor.commit();
                        bulDLHolder.boRepsEdit.setText(String.valueOf(reps));

                    }
                });
                //횟수 하락버튼, 횟수 1감소, 프리퍼런스 값 반영하여 표시
                bulDLHolder.boDownButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int reps;
                        if(bulDLHolder.boRepsEdit.getText().toString().isEmpty()){
                            bulDLHolder.boRepsEdit.setText(String.valueOf(0));
                        }
                        reps = Integer.parseInt(bulDLHolder.boRepsEdit.getText().toString());
                        reps -= 1;
                        editor = preferences.edit();
                        editor.putInt("e"+bulDLHolder.getAdapterPosition(), reps);
                        editor.commit();
                        bulDLHolder.boRepsEdit.setText(String.valueOf(reps));
                    }
                });


                //프리퍼런스값 반영
                bulDLHolder.bind(items.get(position));
                break;
            case 2:
                //야들러 홀더값 확인
                yadlerHolder = (YadlerViewHolder) holder;
                // The yadler row has one checkbox, stored under the suffix "cba" so that it stays
                // apart from the cb1 to cb5 keys.
                yadlerHolder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        editor = preferences.edit();
                        // 체크 상태를 항목 위치별 키로 저장한다.
                        editor.putBoolean("e" + yadlerHolder.getAdapterPosition() + "cba", checked);
                        // apply, commit을 안하면 변경된 내용이 저장되지 않음.
                        editor.commit();
                    }
                });
                //횟수 함수연결
                yadlerHolder.repsEdit.removeTextChangedListener(yadlerHolder.repsWatcher);
                // As in the other cases, the watcher is attached before bind, so the rep count
                // that bind loads passes through it and is written back under the adapter
                // position.
                yadlerHolder.repsEdit.addTextChangedListener(yadlerHolder.repsWatcher);
                yadlerHolder.repsWatcher.setIndex(yadlerHolder.getAdapterPosition());
                //프리퍼런스값 반영
                yadlerHolder.bind(items.get(position));
                break;
        }
    }

    //일반 운동
    public void addTextItem(int exerciseId, int order, String name, String more) {
        // Text rows store the label in kgText and the second text in repsText;
        // YadlerViewHolder.bind compares repsText with the literal "=======" to decide whether the
        // row is drawn as a header.
        LiftRecord record = new LiftRecord();
        // An exercise id of 1000 makes the row use the yadler layout.
        record.setOrder(order);
        record.setExerciseId(exerciseId);
        record.setKgText(name);
        record.setRepsText(more);
        items.add(record);
    }


    //무게 관련 운동
    public void addWeightItem(int exeId, int order, float record) {
        // Stores the one-rep max and three intensity weights at 75, 80 and 85 percent, from which
        // DeadliftViewHolder.bind picks one with selectedIndex; a record of 200 gives raw products
        // of 150, 160 and 170.
        LiftRecord item = new LiftRecord();
        item.setExerciseId(exeId);
        item.setOneRepMax(record);
        item.setOrder(order);
        // calculator must already be set, or this call fails before the item is added.
        item.setIntensityWeights(calculator.percentage(0.75f, record), calculator.percentage(0.8f, record), calculator.percentage(0.85f, record));

        items.add(item);
    }

    //스쿼트,벤치프레스 등
    public void addExerciseItem(int exeId, String name, int order, float record) {
        LiftRecord item = new LiftRecord();
        item.setExerciseId(exeId);
        item.setOrder(order);
        item.setName(name);
        item.setOneRepMax(record);

        // The warm-ups are 50, 60 and 70 percent of the record, so a record of 200 gives raw
        // values of 100, 120 and 140.
        item.setWarm1Weight(calculator.percentage(0.5f, record));
        item.setWarm2Weight(calculator.percentage(0.6f, record));
        item.setWarm3Weight(calculator.percentage(0.7f, record));
        // When order is 4, the daily max is 3 reps at 85% and the back-off is 5 reps at 75%.
        // Otherwise the daily max is 1 rep at 90% and the back-off is 3 reps at 80%. For a record
        // of 200 that gives 170/150 against 180/160 before the calculator applies.
        if (order != 4){
            item.setDailyMaxReps("1회");
            item.setBackOffReps("3회");
            item.setDailyMiniWeight(calculator.percentage(0.8f, record));
            item.setDailyMaxWeight(calculator.percentage(0.9f, record));
            item.setBackOffWeight(calculator.percentage(0.8f, record));
        } else {
            item.setDailyMaxReps("3회");
            item.setBackOffReps("5회");
            item.setDailyMiniWeight(calculator.percentage(0.8f, record));
            item.setDailyMaxWeight(calculator.percentage(0.85f, record));
            item.setBackOffWeight(calculator.percentage(0.75f, record));
        }

        items.add(item);
    }

    //플레이트 계산기
    public void setCalculator(float smallestPlate) {
        // The calculator must be set before any add*Item call and before binding, because those
        // paths call percentage on it.
        calculator = new PlateCalculator(smallestPlate);
    }

    //각 운동별 뷰홀더
    public class DeadliftViewHolder extends RecyclerView.ViewHolder {
        /**
         * Deadlift row: a spinner picks one of the item's intensity weights, and that weight
         * drives the back-off weight and both warm-up weights.
         */
        protected Spinner intensitySpinner;
        protected TextView exercise1RmText;
        protected TextView warm1KgText;
        protected TextView warm2KgText;
        protected TextView boKgText;
        protected CheckBox warm1Checkbox;
        protected CheckBox warm2Checkbox;
        protected EditText boRepsEdit;
        protected Button boUpButton;
        protected Button boDownButton;
        public RepsTextWatcher repsWatcher;
        /**
         * Holds the intensity weights of the item bound last, so the spinner listener can read
         * weights[selectedIndex] after bind has returned.
         */
        Float[] weights;
        int itemId;

        public DeadliftViewHolder(View itemView) {
            super(itemView);
            // Each holder builds its watcher once, and onBindViewHolder only changes its index.
            repsWatcher = new RepsTextWatcher();
            intensitySpinner = (Spinner) itemView.findViewById(R.id.bulDLIntensitySpinner);
            exercise1RmText = (TextView) itemView.findViewById(R.id.bulDLExercise1RM);
            warm1KgText = (TextView) itemView.findViewById(R.id.warm1bulDL_kg_Text);
            warm2KgText = (TextView) itemView.findViewById(R.id.warm2bulDL_kg_Text);
            boKgText = (TextView) itemView.findViewById(R.id.BODL_kg_Text);
            warm1Checkbox = (CheckBox) itemView.findViewById(R.id.warm1bulDL_checkbox);
            warm2Checkbox = (CheckBox) itemView.findViewById(R.id.warm2bulDL_checkbox);
            boRepsEdit  = (EditText) itemView.findViewById(R.id.BODL_reps_EditText);
            boUpButton = (Button) itemView.findViewById(R.id.BODL_Button_UP);
            boDownButton = (Button) itemView.findViewById(R.id.BODL_Button_DOWN);
        }

        void bind(LiftRecord item)
        {
            itemId = item.getExerciseId();

            exercise1RmText.setText(String.valueOf(item.getOneRepMax()));

            weights = item.getIntensityWeights();
            // selectedIndex is only ever set from spinner positions, and it must stay a valid
            // index into this array.
            boKgText.setText(Float.toString(weights[selectedIndex]));
            warm1KgText.setText(Float.toString(calculator.percentage(0.6f, weights[selectedIndex])));
            warm2KgText.setText(Float.toString(calculator.percentage(0.8f, weights[selectedIndex])));

            // Brings the spinner in line with the shared index; changing the selection can lead
            // the spinner to call onItemSelected, which sets the same three texts again.
            intensitySpinner.setSelection(selectedIndex);

            // The checkbox listeners are already attached at this point, so these setChecked calls
            // also write the restored state back to preferences.
            warm1Checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb1", false));
            warm2Checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb2", false));

            if (boRepsEdit.getText() == null) {
                boRepsEdit.setText(null);
            }

            int reps;
            // -1 means no stored count, so the field is cleared; any other value, 0 included, is
            // shown as it is.
            reps = preferences.getInt("e" + item.getOrder(), -1);
            if (reps == -1) {
                boRepsEdit.setText(null);
            } else {
                boRepsEdit.setText(String.valueOf(reps));
            }
        }
    }

    /**
     * Yadler row for items from addTextItem, drawn either as a header or as a line with an
     * editable rep count and a checkbox.
     */
    public class YadlerViewHolder extends RecyclerView.ViewHolder
    {
        protected EditText repsEdit;
        protected TextView kgText;
        protected TextView repsText;
        protected CheckBox checkbox;
        protected View rowView;
        public RepsTextWatcher repsWatcher;

        public YadlerViewHolder(View itemView)
        {
            super(itemView);
            this.repsWatcher = new RepsTextWatcher();
            this.repsEdit = (EditText) itemView.findViewById(R.id.workout_list_reps_edit_rec);
            this.kgText = (TextView) itemView.findViewById(R.id.workout_list_kg_Text_rec);
            this.repsText = (TextView) itemView.findViewById(R.id.workout_list_reps_text_rec);
            this.checkbox = (CheckBox) itemView.findViewById(R.id.workout_list_checkbox_rec);
            // The whole row view is kept so that bind can swap its background between the header
            // and the normal style.
            this.rowView = itemView;
        }

        void bind(LiftRecord item)
        {
            kgText.setText(item.getKgText());
            // Header rows hide the rep field, rep label and checkbox and show only a larger label
            // on the rounded_white background.
            if(item.getRepsText()=="=======")
            {
                repsEdit.setVisibility(View.GONE);
                repsText.setVisibility(View.GONE);
                checkbox.setVisibility(View.GONE);
                kgText.setTextSize(20f);

                // setBackground exists only from Jelly Bean on, so older devices take
                // setBackgroundDrawable instead.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rowView.setBackground(context.getResources().getDrawable(R.drawable.rounded_white));
                }
                else {
                    rowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_white));
                }
            }
            else
            {
                // Normal rows set the text size, background and visibility themselves, because a
                // recycled holder may have been showing a header before.
                kgText.setTextSize(15f);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rowView.setBackground(context.getResources().getDrawable(R.drawable.rounded_below));
                }
                else {
                    rowView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_below));
                }

                repsText.setVisibility(View.VISIBLE);
                checkbox.setVisibility(View.VISIBLE);
                repsText.setText(item.getRepsText());
                // The listener was attached in onBindViewHolder before this call, so restoring the
                // state also writes it back under the adapter position key.
                checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cba", false));
                repsEdit.setVisibility(View.VISIBLE);


                int reps;
                // Same convention as the other rows: -1 clears the field, any other stored value
                // is shown.
                reps = preferences.getInt("e" + item.getOrder(), -1);
                if (reps != -1) {
                    repsEdit.setText(reps + "");
                } else {
                    repsEdit.setText(null);
                }
            }

        }
    }

    /**
     * Standard row with three warm-up sets, a daily minimum, a daily max and a back-off set, each
     * with a weight, and a checkbox for all but the back-off.
     */
    public class BulgarianViewHolder extends RecyclerView.ViewHolder
    {
        protected LinearLayout dailyMaxLayout;
        protected LinearLayout boLayout;
        protected TextView exerciseName;
        protected TextView exercise1RmText;
        protected TextView warm1KgText;
        protected TextView warm2KgText;
        protected TextView warm3KgText;
        protected TextView dailyMiniKgText;
        protected TextView dailyMaxKgText;
        protected TextView boKgText;
        protected TextView warm1RepsText;
        protected TextView warm2RepsText;
        protected TextView warm3RepsText;
        protected TextView dailyMiniRepsText;
        protected TextView dailyMaxRepsText;
        protected TextView boRepsText;
        protected CheckBox warm1Checkbox;
        protected CheckBox warm2Checkbox;
        protected CheckBox warm3Checkbox;
        protected CheckBox dailyMiniCheckbox;
        protected CheckBox dailyMaxCheckbox;
        protected EditText boRepsEdit;
        protected Button boUpButton;
        protected Button boDownButton;
        public RepsTextWatcher repsWatcher;
        int itemId;

        public BulgarianViewHolder(View itemView) {
            super(itemView);
            this.repsWatcher = new RepsTextWatcher();

            this.dailyMaxLayout = (LinearLayout) itemView.findViewById((R.id.bul_DMax_layout));
            this.boLayout = (LinearLayout) itemView.findViewById((R.id.bul_BO_layout));
            this.exerciseName = (TextView) itemView.findViewById(R.id.bulExerciseName);
            this.exercise1RmText = (TextView) itemView.findViewById(R.id.bulExercise1RM);
            this.warm1KgText = (TextView) itemView.findViewById(R.id.warm1bul_kg_Text);
            this.warm2KgText = (TextView) itemView.findViewById(R.id.warm2bul_kg_Text);
            this.warm3KgText = (TextView) itemView.findViewById(R.id.warm3bul_kg_Text);
            this.dailyMiniKgText = (TextView) itemView.findViewById(R.id.DailyMini_kg_Text);
            this.dailyMaxKgText = (TextView) itemView.findViewById(R.id.DailyMax_kg_Text);
            this.boKgText = (TextView) itemView.findViewById(R.id.BO_kg_Text);
            this.warm1RepsText = (TextView) itemView.findViewById(R.id.warm1bul_reps_Text);
            this.warm2RepsText = (TextView) itemView.findViewById(R.id.warm2bul_reps_Text);
            this.warm3RepsText = (TextView) itemView.findViewById(R.id.warm3bul_reps_Text);
            this.dailyMiniRepsText = (TextView) itemView.findViewById(R.id.DailyMini_reps_Text);
            this.dailyMaxRepsText = (TextView) itemView.findViewById(R.id.DailyMax_reps_Text);
            this.boRepsText = (TextView) itemView.findViewById(R.id.BO_reps_Text);
            this.warm1Checkbox = (CheckBox) itemView.findViewById(R.id.warm1bul_checkbox);
            this.warm2Checkbox = (CheckBox) itemView.findViewById(R.id.warm2bul_checkbox);
            this.warm3Checkbox = (CheckBox) itemView.findViewById(R.id.warm3bul_checkbox);
            this.dailyMiniCheckbox = (CheckBox) itemView.findViewById(R.id.DailyMini_checkbox);
            this.dailyMaxCheckbox = (CheckBox) itemView.findViewById(R.id.DailyMax_checkbox);
            this.boRepsEdit = (EditText) itemView.findViewById(R.id.BO_reps_EditText);
            this.boUpButton = (Button) itemView.findViewById(R.id.BO_Button_UP);
            this.boDownButton = (Button) itemView.findViewById(R.id.BO_Button_DOWN);
        }

        void bind(LiftRecord item)
        {
            int reps;
            itemId = item.getExerciseId();

            exerciseName.setText(item.getName());
            exercise1RmText.setText(String.valueOf(item.getOneRepMax()));


            // View mode 4 hides only the daily max and back-off sections; the warm-up and daily
            // minimum sets stay visible.
            if(viewMode == 4)
            {
                dailyMaxLayout.setVisibility(View.GONE);
                boLayout.setVisibility(View.GONE);
            }
            // All these weights were worked out in addExerciseItem, so bind only formats the
            // stored floats.
            warm1KgText.setText(Float.toString(item.getWarm1Weight()));
            warm2KgText.setText(Float.toString(item.getWarm2Weight()));
            warm3KgText.setText(Float.toString(item.getWarm3Weight()));
            dailyMiniKgText.setText(Float.toString(item.getDailyMiniWeight()));
            dailyMaxKgText.setText(Float.toString(item.getDailyMaxWeight()));
            boKgText.setText(Float.toString(item.getBackOffWeight()));

            dailyMaxRepsText.setText(String.valueOf(item.getDailyMaxReps()));
            boRepsText.setText(String.valueOf(item.getBackOffReps()));

            warm1Checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb1", false));
            warm2Checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb2", false));
            warm3Checkbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb3", false));
            dailyMiniCheckbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb4", false));
            dailyMaxCheckbox.setChecked(preferences.getBoolean("e" + item.getOrder() + "cb5", false));


            if (boRepsEdit.getText() == null) {
                boRepsEdit.setText(null);
            }



            // -1 means no count stored for this order, so the back-off field is cleared.
            reps = preferences.getInt("e" + item.getOrder(), -1);
            if (reps == -1) {
                boRepsEdit.setText(null);
            }
            else {
                boRepsEdit.setText(String.valueOf(reps));
            }
        }
    }

    /**
     * Writes the typed rep count of one row to preferences on every text change; each holder owns
     * one instance, and its index is set in onBindViewHolder.
     */
    private class RepsTextWatcher implements TextWatcher {
        private int index;
        public void setIndex(int i) {
            index = i;
        }
        @Override
        public void afterTextChanged(Editable s) {
            //NA
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //NA
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int reps = -1;
            String str = s.toString();
            // Empty text or a lone "." stores -1; anything else is parsed as a float and cut
            // toward zero, so "7.9" stores 7 and "12." stores 12.
            if(!str.isEmpty() && !str.equals(".")){
                reps = (int) Float.parseFloat(str);
            }
            SharedPreferences.Editor editor = preferences.edit();
            // This "e"+index int key is the same one that bind reads and the up and down buttons
            // write.
            editor.putInt("e"+index, reps);
            editor.commit();
        }
    }
}
