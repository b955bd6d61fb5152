/*
 * Shows each reseller as a row with its name and a checkbox, and keeps the flags on the shared
 * RESELLER list consistent. The first entry acts as an exclusive choice that clears every other
 * entry, while checking any other entry clears the first. Each checkbox change writes its flag
 * into the list, then notifyChange applies this rule and calls notifyDataSetChanged so the rows
 * redraw from the flags.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.RESELLER;

import java.util.List;

public class ReSellerGroupAdapter extends BaseAdapter{
    private Context mContext;
    private List<RESELLER> resellers;
    public ReSellerGroupAdapter(Context context,List<RESELLER> group){
        mContext=context;
        resellers=group;
    }
    @Override
    public int getCount() {
        return resellers.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so no listener from an
        // earlier binding is carried over.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_reseller_group_cell,null);
        TextView nameView= (TextView) convertView.findViewById(R.id.reseller_name_view);
        nameView.setText(resellers.get(position).getName());
        CheckBox checkBox= (CheckBox) convertView.findViewById(R.id.checkbox);
        // The stored flag is applied before the listener is attached, so restoring the state does
        // not run the change rule.
        checkBox.setChecked(resellers.get(position).isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               // Row 0 is forced back to checked even when the user unchecks it, so tapping it
               // cannot leave it cleared.
               if(position==0)
                   resellers.get(position).setChecked(true);
                else if(isChecked==true) {
                    resellers.get(position).setChecked(true);
                    resellers.get(0).setChecked(false);
                }
               else {
                   resellers.get(position).setChecked(false);
               }
                notifyChange(resellers);
            }
        });
        return convertView;
    }

    /**
     * If entry 0 is checked, all others are cleared and the list redraws; otherwise it redraws
     * only when some other entry is checked. Example: with [A, B, C], checking B sets B true and A
     * false, and the loop finds B and refreshes. Unchecking B while C is clear changes no flag and
     * skips the refresh.
     */
    private void notifyChange(List<RESELLER> resellers){
        if(resellers.get(0).isChecked()==false){
            for(int i=1;i<resellers.size();i++){
                if(resellers.get(i).isChecked()){
                    resellers.get(0).setChecked(false);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
        else {
            for(int i=1;i<resellers.size();i++){
                resellers.get(i).setChecked(false);
            }
            notifyDataSetChanged();
        }
    }
}
