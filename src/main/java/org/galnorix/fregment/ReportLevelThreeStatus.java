/*
 * Builds a scrolling diet recommendation screen in code from a nested map in the fragment
 * arguments. onCreateView stacks a heading, a result bar over the list of diet types, the chosen
 * diet's description, a macronutrient chart and a list of food tips into one padded vertical
 * LinearLayout. createResultBar sets the dietTypeDesc and dietTypeSpec fields that the description
 * text and chart caption read, so it has to be called first. Images are resolved by building
 * drawable names from the data and looking them up through AppUtil.getResourceId.
 */
package org.galnorix.fregment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.galnorix.util.AppUtil;
import org.galnorix.util.DensityUtil;
import org.galnorix.util.ImageLoadUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.widget.BackgrandDrawable;

public class ReportLevelThreeStatus extends Fragment {
    Context act;
    int smallSpace;
    int dfspace;
    /**
     * Description and spec text of the diet entry marked selected; written only by createResultBar
     * and read afterwards by onCreateView.
     */
    String dietTypeDesc;
    String dietTypeSpec;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        act = getActivity();
        smallSpace = DensityUtil.dip2px(act, 3);
        dfspace = DensityUtil.dip2px(act, 10);
        // The arguments must hold a map under "data" that itself holds the report map under
        // "data", with "dietArea", "percent" and "tips" entries.
        Map params = (Map) ((Map) getArguments().get("data")).get("data");

        RelativeLayout rlayout = new RelativeLayout(act);
        ViewGroup.LayoutParams spp = new ViewGroup.LayoutParams(-1, -1);
        rlayout.setLayoutParams(spp);

        ScrollView scroll = new ScrollView(act);
        RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(-1, -2);
        sp.addRule(RelativeLayout.ABOVE, 123);
        scroll.setLayoutParams(sp);


        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout contentView = new LinearLayout(act);
        contentView.setLayoutParams(layoutparams);
        // Horizontal padding is set once here, so the sections below add no side margins of their
        // own.
        contentView.setPadding(dfspace, 0, dfspace, 0);
        contentView.setOrientation(LinearLayout.VERTICAL);
        //最合适您的膳食方式为
        TextView tt = new TextView(act);
        tt.setText("最合适您的膳食方式为");
        tt.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams ttlp = new LinearLayout.LayoutParams(-2, -2);
        ttlp.setMargins(0, dfspace, 0, dfspace);
        tt.setTextSize(20);
        contentView.addView(tt, ttlp);

        // This must run before dietTypeDesc and dietTypeSpec are read below, since createResultBar
        // sets them from the selected diet entry. If no entry is selected they keep their earlier
        // values, which are null on first creation. If several are selected, the last one wins.
        contentView.addView(createResultBar((List) params.get("dietArea")));

        LinearLayout.LayoutParams ttlp1 = new LinearLayout.LayoutParams(-2, -2);
        ttlp1.setMargins(0, dfspace, 0, dfspace);
        TextView tv=new TextView(act);
        tv.setText(dietTypeDesc);
        tv.setLayoutParams(ttlp1);
        contentView.addView(tv);

        contentView.addView(createStatus((Map) params.get("percent"),
                "宏量元素比例图",dietTypeSpec));
        contentView.addView(createSuggest((List) params.get("tips")));
        scroll.addView(contentView);

        rlayout.addView(scroll);

        return rlayout;
    }

    /**
     * Overlays a row of equal-width diet type names on an image inside a FrameLayout; the image
     * shown depends on which entry is selected.
     */
    public View createResultBar(List list) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        RelativeLayout relative = new RelativeLayout(act);
        relative.setLayoutParams(params);
        relative.setGravity(Gravity.CENTER);

        FrameLayout contentView = new FrameLayout(act);
        ImageView image = new ImageView(act);
        contentView.addView(image);

        LinearLayout linearLayout = new LinearLayout(act);
        ViewGroup.LayoutParams l1 = new ViewGroup.LayoutParams(-1, -1);
        linearLayout.setLayoutParams(l1);
        contentView.addView(linearLayout);
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            String selected = (String) map.get("selected");
            // Only an entry whose "selected" value is exactly the string "selected" counts; any
            // other value or a missing key leaves it unselected.
            if ("selected".equals(selected)) {
                // The drawable is chosen by list position, so selecting the third entry (i = 2)
                // looks up "are_2".
                int sid = AppUtil.getResourceId(act, "are_" + i, "drawable");
                image.setImageResource(sid);
                dietTypeDesc=(String)map.get("dietTypeDesc");
                dietTypeSpec=(String)map.get("DietTypeSpec");
            }
            TextView tv = new TextView(act);
            tv.setText((CharSequence) map.get("dietTypeName"));
            // Zero width with weight 1 makes every name share the row equally, so four entries
            // each take a quarter of the width.
            LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(0, -2);
            tv.setGravity(Gravity.CENTER);
            p1.weight = 1;
            linearLayout.addView(tv, p1);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        }

        relative.addView(contentView);
        return relative;
    }

    //创建acp 供热量
    public View createAcq(String text) {
        // Returns a centered horizontal row holding one 16 sp label that shows the given text.
        LinearLayout linearLayout = new LinearLayout(act);
        ViewGroup.LayoutParams l1 = new ViewGroup.LayoutParams(-1, -2);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView tv1 = new TextView(act);
        tv1.setText(text);
        tv1.setTextSize(16);
        linearLayout.addView(tv1);
        return linearLayout;
    }

    //创建宏观元素表
    public View createStatus(Map map, String desc, String spec) {
        // The chart image name joins the three percentages, so fat "30", protein "20" and
        // carbohydrates "50" give "a30_20_50".
        String imageName = "a" + ResultHashMap.getString(map, "fat") + "_" + ResultHashMap.getString(map, "protein") + "_" + ResultHashMap.getString(map, "carbohydrates");
        int id = AppUtil.getResourceId(act, imageName, "drawable");
        //包括一个图片 一个标题 一个说明
        LinearLayout linearLayout = new LinearLayout(act);
        ViewGroup.LayoutParams l1 = new ViewGroup.LayoutParams(-1, -2);
        linearLayout.setLayoutParams(l1);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(act);
        image.setImageResource(id);


        // A grey rounded background with a smallSpace radius and padding, used behind the chart title.
        BackgrandDrawable back = new BackgrandDrawable(act);
        back.setRound(smallSpace, smallSpace);
        back.setColor(0xffd2d2d2);
        back.setPadding(smallSpace, smallSpace, smallSpace, smallSpace);
        TextView tv1 = new TextView(act);
        tv1.setBackgroundDrawable(back);
        tv1.setText(desc);

        TextView tv2 = new TextView(act);
        tv2.setText(spec);

        // The child order is the image, then the grey caption from desc with smallSpace above and
        // dfspace below, then the spec text.
        linearLayout.addView(image);

        LinearLayout.LayoutParams tv1lp = new LinearLayout.LayoutParams(-2, -2);
        tv1lp.setMargins(0, smallSpace, 0, dfspace);
        linearLayout.addView(tv1, tv1lp);

        linearLayout.addView(tv2);

        return linearLayout;
    }

    //创建建议
    public View createSuggest(List list) {
        LinearLayout linearLayout = new LinearLayout(act);
        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(-1, -2);
        linearLayout.setLayoutParams(l1);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        l1.setMargins(0, dfspace, 0, 0);
        // Icons in the tips list are 50 dp square and the color markers half that, 25 dp.
        int imagWidth = DensityUtil.dip2px(act, 50);
        //每条建议: 一行图标和类目, 一行颜色图标和食物
        for (int i = 0; i < list.size(); i++) {
            Map map = (Map) list.get(i);
            LinearLayout ll = new LinearLayout(act);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(-1, -2);
            ll.setLayoutParams(lp);
            ll.setPadding(dfspace, dfspace, dfspace, dfspace);
            ll.setGravity(Gravity.CENTER_VERTICAL);
            // bgColor and fontColor must be strings Color.parseColor accepts, such as "#RRGGBB";
            // any other value makes it throw IllegalArgumentException.
            ll.setBackgroundColor(Color.parseColor((String) map.get("bgColor")));
            ll.setOrientation(LinearLayout.HORIZONTAL);
            //添加图标 和名字
            ImageView image1 = new ImageView(act);
            TextView tv1 = new TextView(act);
            tv1.setText((CharSequence) map.get("tip"));
            tv1.setTextColor(Color.parseColor((String) map.get("fontColor")));
            // The tip icon is loaded from the "imgLink" value through ImageLoadUtil into image1.
            ImageLoadUtil.displayImage((String) map.get("imgLink"), image1);
            ll.addView(image1, imagWidth, imagWidth);
            ll.addView(tv1, -2, -2);

            //颜色图标大小为图标的一半
            LinearLayout ll1 = new LinearLayout(act);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(-1, imagWidth);
            ll1.setPadding(dfspace, 0, dfspace, 0);
            ll1.setLayoutParams(lp1);
            ll1.setOrientation(LinearLayout.HORIZONTAL);
            ImageView image2 = new ImageView(act);
            TextView tv2 = new TextView(act);
            //设置颜色图标
            int sid = AppUtil.getResourceId(act, "c" + map.get("fontColor").toString().replace("#", ""), "drawable");
            image2.setImageResource(sid);
            List detailList = (List) map.get("detailList");
            // Only the first detail entry is shown, so every tip needs a non-empty "detailList".
            Map detail = (Map) detailList.get(0);
            tv2.setText((CharSequence) detail.get("food"));
            ll1.addView(image2, imagWidth / 2, imagWidth / 2);
            LinearLayout.LayoutParams tv2lp = new LinearLayout.LayoutParams(-1, -2);
            tv2lp.gravity = Gravity.CENTER_VERTICAL;
            ll1.addView(tv2, tv2lp);
            // Each tip adds two rows in turn, the colored header row and then the marker and food
            // row, both directly into the outer list.
            linearLayout.addView(ll);
            linearLayout.addView(ll1);

        }
        return linearLayout;
    }


}
