/*
 * Builds a scrolling body-fat report screen entirely in code from a nested map passed in the
 * fragment arguments. onCreateView reads the score, score list, advice list and risk list into
 * fields, then stacks the sections into one vertical LinearLayout in a fixed order: section title,
 * score text, a 45-to-100 progress bar, a risk block, an inflated weight chart and, when advice
 * exists, a colored advice list. Each create method returns a new detached view that onCreateView
 * adds. The helpers rely on act, smallSpace and dfspace being set first, and createProcess reads
 * the score field rather than a parameter.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.socialize.utils.Log;

import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.util.DensityUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.ProcessView1;
import org.galnorix.widget.WeightView;

public class ReportLevelThreeFat extends Fragment {
    Context act;
    int smallSpace;
    int dfspace;
    /**
     * Background colors for the advice strips in createSuggest, picked by index modulo the array
     * length, so a seventh advice entry (i = 6) reuses the first color.
     */
    final int[] colors = new int[]{0xff6ad6ef, 0xff7ce5d1, 0xffb2e293, 0xffeae486, 0xfff4d37d, 0xffefbc7f};
    List<Map> scoreList = null;
    List<Map> harmList = null;
    List risks = null;
    String score;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The context and spacing fields must be set here before any create method runs, since
        // every helper builds its views from them.
        act = getActivity();
        smallSpace = DensityUtil.dip2px(act, 4);
        dfspace = DensityUtil.dip2px(act, 10);
        // The arguments must hold a map under "data" that itself holds the report map under
        // "data"; if either level is missing or not a map, a NullPointerException or
        // ClassCastException is thrown.
        Map data = (Map) ((Map) getArguments().get("data")).get("data");
        //总评分
        score = ResultHashMap.getString(data, "score");
        //测评结果
        scoreList = (List) data.get("scoreList");
        //专家建议
        harmList = (List) data.get("result");
        //测评结果
        risks = (List) data.get("risks");
        RelativeLayout rlayout = new RelativeLayout(act);
        // The -1 and -2 in these LayoutParams are the Android MATCH_PARENT and WRAP_CONTENT
        // values.
        ViewGroup.LayoutParams spp = new ViewGroup.LayoutParams(-1, -1);
        rlayout.setLayoutParams(spp);

        ScrollView scroll = new ScrollView(act);
        RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(-1, -1);
        scroll.setLayoutParams(sp);
        rlayout.addView(scroll);

        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout contentView = new LinearLayout(act);
        contentView.setLayoutParams(layoutparams);

        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER_HORIZONTAL);

        contentView.addView(createSplitTitle("总概述"));
        //综合评分
        contentView.addView(createScore(score));
        //加个进度条
        contentView.addView(createProcess(""));
        // The risks list is passed without a null check, so the report map must contain "risks".
        contentView.addView(createYffect(ResultHashMap.getString(data, "riskTitle"), risks));
        //创建表格
        contentView.addView(createWeight(contentView, inflater, score, scoreList));
        //专家建议
        if (harmList != null && harmList.size() > 0) {
            contentView.addView(createSuggest(harmList, "专家建议"));
        }
        Log.i("------------------", "创建视图");
        scroll.addView(contentView);
        return rlayout;
    }

    //创建标题

    public View createSplitTitle(String text) {
        RelativeLayout relative = new RelativeLayout(act);
        // Full width and content height, with a 20 dp gap above to separate sections; the title
        // text is centered over the drawable background.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(0, DensityUtil.dip2px(act, 20), 0, 0);
        relative.setLayoutParams(params);
        relative.setBackgroundResource(R.drawable.tiaofu);
        TextView title = new TextView(act);
        title.setTextSize(16);
        title.setText(text);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        relative.addView(title, layoutParams);
        return relative;
    }

    //创建综合评分
    public View createScore(String scoreText) {
        LinearLayout layout = new LinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(dfspace, smallSpace, dfspace, smallSpace);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        TextView s = new TextView(act);
        // The score is wrapped in a strong tag and parsed with Html.fromHtml so only the number
        // shows in bold.
        s.setText(Html.fromHtml("您的综合得分为：<strong>" + scoreText + "</strong>"));
        s.setGravity(Gravity.CENTER);
        layout.addView(s);
        return layout;
    }

    //进度条
    public View createProcess(String bodyType) {
        LinearLayout layout = new LinearLayout(act);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(dfspace, smallSpace, dfspace, smallSpace);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        //最左边
        TextView left = new TextView(act);
        left.setText("易胖\n45");
        left.setGravity(Gravity.CENTER);
        /**
         * 中间进度条显示
         * 分值 45~100 映射到 0~1
         */
        ProcessView1 v1 = new ProcessView1(act);
        // Maps the score linearly onto 0 to 1 for the bar: 45 gives 0, 100 gives 1, and 78 gives
        // (78 - 45) / 55 = 0.6. Values outside 45 to 100 are passed on unclamped, and the score
        // must be a plain integer string or Integer.valueOf throws NumberFormatException.
        v1.setValue((Integer.valueOf(score) - 45) / 55.0f);
        // Zero width with weight 1 lets the bar take all the space left between the two end
        // labels.
        LinearLayout.LayoutParams vv = new LinearLayout.LayoutParams(0, DensityUtil.dip2px(act, 30), 1);
        v1.setLayoutParams(vv);
        v1.setVisibility(View.VISIBLE);

        //最右边
        TextView right = new TextView(act);
        right.setText("易瘦\n100");
        right.setGravity(Gravity.CENTER);

        layout.addView(left);
        layout.addView(v1);
        layout.addView(right);
        return layout;
    }

    public View createYffect(String title, List items) {
        int cv = DensityUtil.dip2px(act, 15);
        int margin = dfspace;
        int margin1 = smallSpace;
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        layout.setLayoutParams(params);
        // The margins are set after setLayoutParams, but on the same params object, so they still
        // apply when the view is added.
        params.setMargins(margin, margin1, margin, margin1);
        layout.setBackgroundColor(0xfff2f2f2);

        TextView tv = new TextView(act);
        tv.setTextSize(14);
        tv.setText(title);
        tv.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(-1, -2);
        params11.setMargins(margin1, margin, margin1, 0);
        layout.addView(tv, params11);

        for (int i=0;i<items.size();i++){
            Map object= (Map) items.get(i);
            TextView tv1 = new TextView(act);
            tv1.setTextSize(14);
            // Each risk entry shows its "suggestion" text when that key holds a value, otherwise
            // its "item" text.
            if (object.get("suggestion") == null) {
                tv1.setText(ResultHashMap.getString(object, "item"));
            } else {
                tv1.setText(ResultHashMap.getString(object, "suggestion"));
            }
            LinearLayout.LayoutParams paramstt = new LinearLayout.LayoutParams(-1, -2);
            paramstt.setMargins(margin1, margin1, margin1, margin1);
            layout.addView(tv1, paramstt);
        }
        return layout;
    }

    public View createWeight(ViewGroup contentView, LayoutInflater inflater, String score, List list) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fat_three, contentView, false);
        //5个点的数据
        WeightView weight = (WeightView) v.findViewById(R.id.weightView1);
        // The list must have at least five entries. Each CalcPercent value is treated as a
        // percentage and divided by 100, so 35 becomes 0.35. The entries are passed in the order
        // 0, 4, 3, 2, 1.
        weight.setWeight(score,
                ResultHashMap.getFloat((Map) list.get(0), "CalcPercent") / 100f,
                ResultHashMap.getFloat((Map) list.get(4), "CalcPercent") / 100f,
                ResultHashMap.getFloat((Map) list.get(3), "CalcPercent") / 100f,
                ResultHashMap.getFloat((Map) list.get(2), "CalcPercent") / 100f,
                ResultHashMap.getFloat((Map) list.get(1), "CalcPercent") / 100f);
        return v;
    }
    public View createSuggest(List list, String title) {
        int cv = DensityUtil.dip2px(act, 15);
        int margin = dfspace;
        int margin1 = smallSpace;
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        layout.setLayoutParams(params);
        // As in createYffect, changing params after setLayoutParams still takes effect because the
        // same object is shared.
        params.setMargins(0, margin, 0, margin);
        //标题
        layout.addView(createSplitTitle(title));
        for (int i = 0; i < list.size(); i++) {
            Map object = (Map) list.get(i);
            LinearLayout ll = new LinearLayout(act);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(-1, -2);
            ll.setLayoutParams(llp);
            // Each advice entry is a colored outer row holding a grey inner box inset 15 dp from
            // the left, so only a 15 dp strip of the cycled color shows at its left edge.
            ll.setBackgroundColor(colors[i % colors.length]);
            llp.setMargins(margin, margin1, margin, margin1);
            LinearLayout ly = new LinearLayout(act);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.setMargins(cv, 0, 0, 0);
            ly.setLayoutParams(lp);
            ly.setPadding(margin1, margin1, 0, margin1);
            ly.setOrientation(LinearLayout.VERTICAL);
            ly.setBackgroundColor(0xfff2f2f2);

            TextView tv1 = new TextView(act);
            tv1.setTextSize(14);
            tv1.getPaint().setFakeBoldText(true);
            tv1.setId(2);
            TextView tv2 = new TextView(act);
            tv2.setTextSize(12);
            tv1.setText(ResultHashMap.getString(object, "adviceTitle"));
            tv2.setText(ResultHashMap.getString(object, "adviceNote"));
            ly.addView(tv1);
            ly.addView(tv2);

            ll.addView(ly);
            layout.addView(ll);
        }


        return layout;
    }
}
