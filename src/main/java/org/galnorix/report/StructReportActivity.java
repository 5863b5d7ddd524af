/*
 * Shows a swipeable gene report whose pages sit in an HPageView, with a PointView marking the
 * current page and the title bar following the selection. onCreate posts a baseInfo request whose
 * reply fills the description, the table and three check-item pages, and then either loads diet
 * data into page3 or drops that page. For a logged-in user, a geneResult request fills the second
 * faces of pages 4 to 6 and then queries feedback items for page7. Pages tagged with status "2"
 * hold two child faces and are turned between them by a two-half 3D rotation, with NextAnimation
 * swapping visibility between the halves.
 */
package org.galnorix.report;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.widget.HPageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.ReportActivityInterface;
import org.galnorix.SupportActivity;
import org.galnorix.animation.Ratate3d;
import org.galnorix.fregment.ReportDescription;
import org.galnorix.fregment.ReportFeedback;
import org.galnorix.fregment.ReportLevelThree;
import org.galnorix.fregment.ReportLevelThreeStatus;
import org.galnorix.fregment.ReportLevelTow;
import org.galnorix.fregment.ReportTable;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;
import org.galnorix.widget.ActivityTitle;
import org.galnorix.widget.PointView;

/**
 * 基因报告
 */
@SuppressWarnings("all")
public class StructReportActivity extends SupportActivity implements ReportActivityInterface {
    //标题
    ActivityTitle title;
    //分页控件
    HPageView pageView;
    //提示控件
    PointView pointView1;
    //测试控件容器
    ViewGroup testContainer;
    ViewGroup page1Container;
    //基因编码
    String packageCode;
    //数据对象
    ResultBean baseInfoBean;
    /**
     * Each of these keeps the last response of its own request and is assigned only in the
     * matching callback.
     */
    ResultBean geneBean;
    ResultBean statusBean;
    ResultBean dietBean;

    /**
     * The page listener is set before any request is sent, and the replies arrive later in finash
     * callbacks that look up the page views again by id.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        //获取报告编码
        packageCode = getIntent().getStringExtra("packageCode");
        setContentView(R.layout.struct_report);
        //标题栏
        title = (ActivityTitle) findViewById(R.id.activity_title);
        pageView = (HPageView) findViewById(R.id.pageView1);

        page1Container = (ViewGroup) findViewById(R.id.page1_1);
        pointView1 = (PointView) findViewById(R.id.pointView1);
        // The indicator starts at position 0 with the page count from the layout; pages removed
        // later change that count, so each selection reads getChildCount() again.
        pointView1.resetPoints(0, pageView.getChildCount());
        pageView.setOnSelectChangeListener(new HPageView.PageSelectChangeListener() {
            @Override
            public void change(final int pos, final View v) {
                // Pages 0 and 1 have fixed titles; any later page takes the String tag R.id.title
                // set by the reply callbacks, or an empty title if no callback has tagged it yet.
                switch (pos) {
                    case 0:
                        title.setTitle("开启我的DNA之旅");
                        break;
                    case 1:
                        title.setTitle("检测项目");
                        break;
                    default:
                        title.setTitle(v.getTag(R.id.title) == null ? "" : (String) v.getTag(R.id.title));
                        break;
                }
                pointView1.resetPoints(pos, pageView.getChildCount());
                final ViewGroup current = (ViewGroup) v;
                // ViewGroup.getChildAt returns null for an out-of-range index, so position 0 gives
                // a null pre and the last page gives a null next, and both are checked below.
                View pre = pageView.getChildAt(pos - 1);
                View next = pageView.getChildAt(pos + 1);
                if (pre != null) {
                    ViewGroup container = (ViewGroup) pre;
                    // A neighbour is only handled when it has two faces and a status tag; autoRo
                    // then turns it to child 1 if child 0 is showing, so a page that was flipped
                    // is restored once the user moves on.
                    if (container.getChildCount() >= 2) {
                        if (container.getTag(R.id.status) != null) {
                            autoRo(container);
                        }
                    }
                }
                if (next != null) {
                    ViewGroup container = (ViewGroup) next;
                    // Same test as for the previous page, written as one condition.
                    if (container.getChildCount() >= 2 && container.getTag(R.id.status) != null) {
                        autoRo(container);
                    }
                }
                // A page tagged "2" is turned to child 0 each time it is selected, while untagged
                // pages keep whichever face they show.
                if (current.getTag(R.id.status) != null) {
                    if (current.getChildCount() >= 2) {
                        //已经反面了
                        if ("2".equals(current.getTag(R.id.status))) roToBack(current);
                    }
                }
            }
        });

        // Every request starts from AppUtil.attachParam and then sets Goal, Version and CmdId;
        // this one also sends packageCode.
        HashMap<Object, Object> p = new HashMap<Object, Object>();
        AppUtil.attachParam(p);
        p.put("Goal", "checkPackage");
        p.put("Version", "01");
        p.put("packageCode", packageCode);
        p.put("CmdId", "baseInfo");
        // The reply reaches finash as an Object and is cast to ResultBean, the class passed here.
        HttpModuleFactory.PostForF().exec(act, R.string.req, p, ResultBean.class, new RequestHandlerForProgressDialog() {
            @Override
            public void finash(Object o) {
                baseInfoBean = (ResultBean) o;
                String code = baseInfoBean.getErrCode();
                // Pages are built only for errCode "0"; the error message is still toasted below
                // whatever the code is.
                if ("0".equals(code)) {
                    Map<String, Object> t = baseInfoBean.getData();
                    final FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    ReportDescription description1 = new ReportDescription();
                    Bundle bundle1 = new Bundle();
                    // A missing packageDesc is passed as an empty string, so the fragment always
                    // receives a value under that key.
                    bundle1.putSerializable("packageDesc", (Serializable) (t.get("packageDesc") == null ? "" : t.get("packageDesc")));
                    description1.setArguments(bundle1);
                    // This replacement and the ones below are queued on one transaction and
                    // applied together by the single commit at the end of this branch.
                    transaction.replace(R.id.page1_1, description1);

                    // checkItemList is read by position: entries 0 to 2 feed pages 4 to 6 and
                    // entry 3 feeds the table, so at least four entries are expected.
                    List<Map<String, Object>> list = (List) t.get("checkItemList");

                    final Map<String, Object> report1 = list.get(0);

                    final ViewGroup page4 = (ViewGroup) findViewById(R.id.page4);
                    // Status "2" on the first item both tags page4 as flippable and starts the
                    // diet query; any other value removes page3, which shifts the positions of all
                    // later pages down by one.
                    if ("2".equals(report1.get("status"))) {
                        page4.setTag(R.id.status, "2");

                        //查询一次饮食
                        HashMap<Object, Object> p = new HashMap<Object, Object>();
                        AppUtil.attachParam(p);
                        p.put("Goal", "geneUserResult");
                        p.put("Version", "01");
                        p.put("CmdId", "getDiet");
                        HttpModuleFactory.PostForF().exec(act, R.string.req, p, ResultBean.class, new RequestHandlerForProgressDialog() {
                            @Override
                            public void finash(Object o) {
                                super.finash(o);
                                dietBean = (ResultBean) o;
                                ReportLevelThreeStatus level3 = new ReportLevelThreeStatus();
                                Bundle bundle3 = new Bundle();
                                bundle3.putSerializable("data", dietBean);
                                level3.setArguments(bundle3);

                                // A new transaction is begun here instead of reusing the outer
                                // one, which the outer branch commits on its own.
                                FragmentTransaction transaction = fm.beginTransaction();
                                transaction.replace(R.id.page3_1, level3);
                                // commitAllowingStateLoss lets the commit go through even if this
                                // reply arrives after the activity's state was saved, where
                                // commit() would throw.
                                transaction.commitAllowingStateLoss();

                                ViewGroup page3 = (ViewGroup) findViewById(R.id.page3);
                                // page3 only gets its title tag once the diet reply arrives; until
                                // then, selecting it shows an empty title.
                                page3.setTag(R.id.title, "最基因的能量结果");

                            }
                        });
                    } else {
                        // The page is found through pageView's own subtree, so the removal acts on
                        // the pager that holds it.
                        pageView.removeView(pageView.findViewById(R.id.page3));
                    }
                    // The listener casts this tag to String, so checkItemName must be a String or
                    // null.
                    page4.setTag(R.id.title, report1.get("checkItemName"));
                    ReportLevelTow level4 = new ReportLevelTow();
                    Bundle b4 = new Bundle();
                    b4.putSerializable("data", (Serializable) report1);
                    level4.setArguments(b4);

                    transaction.replace(R.id.page4_1, level4);


                    final Map<String, Object> report2 = list.get(1);
                    final ViewGroup page5 = (ViewGroup) findViewById(R.id.page5);

                    // page5 and page6 are only tagged and filled with the item's data; no extra
                    // request depends on their status.
                    if ("2".equals(report2.get("status"))) {
                        page5.setTag(R.id.status, "2");
                    }
                    page5.setTag(R.id.title, report2.get("checkItemName"));
                    ReportLevelTow level5 = new ReportLevelTow();
                    Bundle b5 = new Bundle();
                    b5.putSerializable("data", (Serializable) report2);
                    level5.setArguments(b5);

                    transaction.replace(R.id.page5_1, level5);

                    final Map<String, Object> report3 = list.get(2);
                    final ViewGroup page6 = (ViewGroup) findViewById(R.id.page6);

                    if ("2".equals(report3.get("status"))) {
                        page6.setTag(R.id.status, "2");
                    }
                    page6.setTag(R.id.title, report3.get("checkItemName"));
                    ReportLevelTow level6 = new ReportLevelTow();
                    Bundle b6 = new Bundle();
                    b6.putSerializable("data", (Serializable) report3);
                    level6.setArguments(b6);

                    transaction.replace(R.id.page6_1, level6);


                    final Map<String, Object> report4 = list.get(3);
                    // Rows are merged by index: resultList row i takes every key of resultTypeList
                    // row i, so {a:1} plus {b:2} becomes {a:1, b:2}.
                    List<Map<String, Object>> data = (List<Map<String, Object>>) report4.get("resultList");
                    List<Map<String, Object>> sub = (List<Map<String, Object>>) report4.get("resultTypeList");
                    for (int i = 0; i < data.size(); i++) {
                        //合并
                        Map<String, Object> temp = data.get(i);
                        Map<String, Object> temp2 = sub.get(i);
                        // putAll overwrites keys the row already has, and sub needs at least
                        // data.size() entries.
                        temp.putAll(temp2);
                    }
                    ReportTable level2 = new ReportTable();
                    Bundle b2 = new Bundle();
                    b2.putSerializable("data", (Serializable) data);
                    level2.setArguments(b2);

                    transaction.replace(R.id.page2_1, level2);

                    // One commit applies all five fragment replacements queued since
                    // beginTransaction.
                    transaction.commitAllowingStateLoss();
                }
                // Any error message is shown whatever the errCode was.
                if (baseInfoBean.getErrMsg() != null) toast(baseInfoBean.getErrMsg());
                // The inherited finash runs here only when the user is not logged in.
                if (!AppUtil.isLogin()) super.finash(o);
            }
        });

        // Without a login no gene request follows, so the last page is removed at once, before any
        // reply arrives.
        if (!AppUtil.isLogin()) {
            pageView.removeViewAt(pageView.getChildCount() - 1);
        } else {
            HashMap<Object, Object> params = new HashMap<Object, Object>();
            AppUtil.attachParam(params);
            params.put("Goal", "geneUserResult");
            params.put("Version", "01");
            params.put("packageCode", packageCode);
            params.put("CmdId", "geneResult");
            HttpModuleFactory.PostForF().exec(act, R.string.req, params, ResultBean.class, new RequestHandlerForProgressDialog() {
                @Override
                public void finash(Object o) {
                    geneBean = (ResultBean) o;
                    String code = geneBean.getErrCode();
                    if ("0".equals(code)) {
                        List<Map<String, Object>> list = geneBean.getList();
                        // A non-empty gene list fills the back faces page4_2, page5_2 and page6_2
                        // in that order, as far as it goes.
                        if (list == null || list.size() <= 0) {
                            //还没有数据
                            super.finash(o);
                            // With no gene results the last page is dropped, and no feedback query
                            // is made.
                            pageView.removeViewAt(pageView.getChildCount() - 1);//删除一页
                        } else {
                            FragmentManager fm = getSupportFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();

                            // Index 0 always exists here because an empty or null list took the
                            // branch above.
                            Map<String, Object> geneResult = list.get(0);
                            ReportLevelThree level3At4 = new ReportLevelThree();
                            Bundle b = new Bundle();
                            b.putSerializable("data", (Serializable) geneResult);
                            level3At4.setArguments(b);

                            transaction.replace(R.id.page4_2, level3At4);

                            if (list.size() > 1) {
                                geneResult = list.get(1);
                                ReportLevelThree level3At5 = new ReportLevelThree();
                                b = new Bundle();
                                b.putSerializable("data", (Serializable) geneResult);
                                level3At5.setArguments(b);

                                transaction.replace(R.id.page5_2, level3At5);
                            }

                            if (list.size() > 2) {
                                geneResult = list.get(2);
                                ReportLevelThree level3At6 = new ReportLevelThree();
                                b = new Bundle();
                                b.putSerializable("data", (Serializable) geneResult);
                                level3At6.setArguments(b);

                                transaction.replace(R.id.page6_2, level3At6);
                            }

                            // With two results, for example, only page4_2 and page5_2 are
                            // replaced, and page6_2 keeps its layout content.
                            transaction.commitAllowingStateLoss();

                            //查询反馈项
                            HashMap<Object, Object> params = new HashMap<Object, Object>();
                            AppUtil.attachParam(params);
                            params.put("Goal", "userFeedBack");
                            params.put("Version", "01");
                            params.put("CmdId", "getItemStatus");
                            params.put("packageCode", packageCode);
                            // The id comes from the first gene result; String.valueOf turns a
                            // missing key into the text "null", and the same value is handed to
                            // the feedback fragment.
                            final String customerId = String.valueOf(list.get(0).get("customerId"));
                            params.put("customerId", customerId);
                            HttpModuleFactory.PostForF().exec(act, R.string.req, params, ResultBean.class, new RequestHandlerForProgressDialog() {
                                @Override
                                public void finash(Object o) {
                                    super.finash(o);
                                    statusBean = (ResultBean) o;
                                    String code = statusBean.getErrCode();
                                    // data is read before errCode is checked, so this cast runs
                                    // for every reply.
                                    Map<String, Object> feedBack = (Map<String, Object>) statusBean.get("data");
                                    // The feedback page is filled only when the code is "0" and
                                    // itemList is present; otherwise the last page is removed.
                                    if ("0".equals(code) && feedBack.get("itemList") != null) {
                                        //显示反馈页
                                        FragmentManager fm = getSupportFragmentManager();
                                        FragmentTransaction transaction = fm.beginTransaction();
                                        ReportFeedback level = new ReportFeedback();
                                        Bundle b = new Bundle();
                                        b.putSerializable("feedback", (Serializable) feedBack);
                                        b.putString("customerId", customerId);
                                        level.setArguments(b);

                                        transaction.replace(R.id.page7_1, level);
                                        transaction.commitAllowingStateLoss();
                                        ViewGroup container = (ViewGroup) findViewById(R.id.page7);
                                        container.setTag(R.id.title, "满意度调查");
                                    } else {
                                        pageView.removeViewAt(pageView.getChildCount() - 1);//删除一页
                                    }
                                }
                            });
                        }
                    } else {
                        // A non-zero code only runs the inherited finash and removes no page.
                        super.finash(o);
                    }
                }
            });
        }
    }

    void create(ResultBean data) {

    }

    /**
     * Only child 0 is tested: if it is anything but GONE the container is turned to child 1, and
     * when it is already GONE nothing runs, so repeated calls don't animate again.
     */
    @Override
    public void autoRo(ViewGroup t) {
        View front = t.getChildAt(0);
        if (front.getVisibility() != View.GONE) {
            //转回正面
            roToPre(t);
        }
    }

    /**
     * Runs 0 to 90 degrees, then NextAnimation with reverse true runs 270 to 360, leaving child 1
     * GONE and child 0 VISIBLE.
     */
    @Override
    public void roToBack(ViewGroup container) {
        //反面
        View front = container.getChildAt(1);
        View back = container.getChildAt(0);
        applyRotation(container, front, back, true, 0, 90);
    }

    /**
     * The mirror of roToBack: 360 to 270, then 90 to 0, leaving child 0 GONE and child 1 VISIBLE.
     */
    @Override
    public void roToPre(ViewGroup container) {
        //正面
        View front = container.getChildAt(1);
        View back = container.getChildAt(0);
        applyRotation(container, front, back, false, 360, 270);
    }

    /**
     * The pager is moved to page 0 first, and only then is its last child removed.
     */
    @Override
    public void hidFeedBack() {
        pageView.selectItem(0);
        pageView.removeViewAt(pageView.getChildCount() - 1);
    }

    /**
     * Setup a new 3D rotation on the container view.
     *
     * @param v the container view to rotate
     * @param front the view shown at index 1
     * @param back the view shown at index 0
     * @param reverse true to turn to the back view, false to turn to the front view
     * @param s the start angle at which the rotation must begin
     * @param e the end angle of the rotation
     */
    private void applyRotation(View v, View front, View back, boolean reverse, float s, float e) {
        // Find the center of the container
        final float centerX = v.getWidth() / 2.0f;
        // A 720 by 1280 container rotates about the point (360, 640).
        final float centerY = v.getHeight() / 2.0f;
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        final Ratate3d rotation =
                new Ratate3d(s, e, centerX, centerY, 310.0f, true);
        // Each half lasts 500 ms, so a full turn takes 1000 ms; fillAfter keeps the final angle
        // applied once the half ends.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new LinearInterpolator());
        // The second half is started from the listener's onAnimationEnd, so the face swap happens
        // between the two halves, at the quarter turn.
        rotation.setAnimationListener(new NextAnimation(reverse, v, front, back));
        v.startAnimation(rotation);
    }

    /**
     * Carries the container, both faces and the direction from applyRotation to the end of the
     * first half; only onAnimationEnd does any work.
     */
    class NextAnimation implements Animation.AnimationListener {
        View container, frontView, backView;
        boolean reverse;

        public NextAnimation(boolean reverse, View container, View frontView, View backView) {
            this.reverse = reverse;
            this.container = container;
            this.frontView = frontView;
            this.backView = backView;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Get the width and height of the parent container
            final float centerX = container.getWidth() / 2.0f;
            final float centerY = container.getHeight() / 2.0f;

            // reverse hides frontView and shows backView, then finishes 270 to 360; the other
            // branch swaps the other way and finishes 90 to 0, and both use an overshoot
            // interpolator.
            if (reverse) {
                // Hide the front view immediately
                frontView.setVisibility(View.GONE);
                // Show the back view
                backView.setVisibility(View.VISIBLE);
                // Focus goes to the face that has just become visible.
                backView.requestFocus();
                // Create a new 3D rotation with the supplied parameter
                final Ratate3d rotation =
                        new Ratate3d(270, 360, centerX, centerY, 310.0f, false);
                rotation.setDuration(500);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new OvershootInterpolator());
                container.startAnimation(rotation);
            } else {
                // Hide the back view
                backView.setVisibility(View.GONE);
                // Show the front view
                frontView.setVisibility(View.VISIBLE);
                // As in the other branch, focus moves to the face that is now shown.
                frontView.requestFocus();
                // Create a new 3D rotation with the supplied parameter
                final Ratate3d rotation =
                        new Ratate3d(90, 0, centerX, centerY, 310.0f, false);
                rotation.setDuration(500);
                rotation.setFillAfter(true);
                rotation.setInterpolator(new OvershootInterpolator());
                container.startAnimation(rotation);
            }
        }

    }
}
