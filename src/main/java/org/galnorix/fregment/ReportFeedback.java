/*
 * Collects report feedback. It inflates one feedback_item row per entry of the "itemList" in the
 * "feedback" argument map, and tags each row with that entry's map. On submit, every row must have
 * a checked radio button. The checked button's tag is written into the row's map as "rateType",
 * and the whole list is posted as JSON with CmdId insertFeedBack. When the request finishes, the
 * host activity is told to hide the feedback view.
 */
package org.galnorix.fregment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.g_cat.R;

import org.galnorix.ReportActivityInterface;
import org.galnorix.pojo.ResultBean;
import org.galnorix.util.AppUtil;
import org.galnorix.util.ResultHashMap;
import org.galnorix.util.ToastUtil;
import org.galnorix.util.http.HttpModuleFactory;
import org.galnorix.util.http.handler.RequestHandlerForProgressDialog;

public class ReportFeedback extends Fragment implements View.OnClickListener {
    Button submit;
    LinearLayout box;
    /**
     * These are the same map objects that the rows carry as tags, so answers written through a tag
     * appear in this list.
     */
    List<Map> question;
    String customerId;
    EditText note;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Map map= (Map) getArguments().get("feedback");
        customerId=getArguments().getString("customerId");
        question= (List<Map>) map.get("itemList");
        ViewGroup view= (ViewGroup) inflater.inflate(R.layout.report_feedback,container,false);
        submit= (Button) view.findViewById(R.id.submit);
        TextView text= (TextView)view.findViewById(R.id.description);
        note= (EditText) view.findViewById(R.id.note);
        text.setText(ResultHashMap.getString(map,"desc"));
        box= (LinearLayout) view.findViewById(R.id.select_box);
        for (Map object:question){
            ViewGroup g=(ViewGroup) inflater.inflate(R.layout.feedback_item,container,false);
            TextView text1=(TextView) g.findViewById(R.id.text);
            text1.setText(ResultHashMap.getString(object, "checkItemName"));
            box.addView(g);
            // The tag links the row back to its question map for onClick.
            g.setTag(object);

        }
        text.setText(map.get("desc")!=null?(String) map.get("desc"):"");
        submit.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {

        Map paras1= new HashMap();
        AppUtil.attachParam(paras1);
        String goal="userFeedBack";
        String version="01";
        String CmdId="insertFeedBack";
        paras1.put("Goal",goal);
        paras1.put("Version",version);
        paras1.put("CmdId",CmdId);
        paras1.put("customerId",customerId);
        paras1.put("note",note.getText().toString());
        // Rows are walked in the order they were added, which matches the order of the question
        // list.
        for(int i=0;i<box.getChildCount();i++){
            ViewGroup g= (ViewGroup) box.getChildAt(i);
            Map m=(Map)g.getTag();
            RadioGroup group= (RadioGroup) g.findViewById(R.id.group);
            int id=group.getCheckedRadioButtonId();
            // -1 means no button is checked. The toast names that item, and the submit stops
            // before any request is sent. For example, with three items and the second unanswered,
            // the first map already carries its "rateType" but nothing is posted.
            if(-1==id){
                ToastUtil.show(getActivity(),"请回答"+m.get("checkItemName"));
                return;
            }
            m.put("rateType",((RadioButton)group.findViewById(id)).getTag());
        }
        // fastjson serializes the list including the "rateType" values just added.
        paras1.put("itemList", JSON.toJSONString(question));
        HttpModuleFactory.PostForF().exec(getActivity(), R.string.req, paras1, ResultBean.class, new RequestHandlerForProgressDialog(){
            @Override
            public void finash(Object result) {

                super.finash(result);
                // The host activity must implement ReportActivityInterface or this cast fails. The
                // feedback view is hidden after the base handler runs, whatever the server
                // returned.
                ReportActivityInterface interf= (ReportActivityInterface) getActivity();
                interf.hidFeedBack();

            }
        });

    }
}
