/*
 * Shows resellers as radio rows where only one can be checked at a time, and remembers the id of
 * the last checked entry. When a row becomes checked, its flag is set and its id is stored in
 * selectedGroupId. notifyChange then clears every other flag and redraws the list, so the radio
 * states follow the flags.
 */
package com.ixlevio.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.bean.RESELLER;

import java.util.List;

public class ReSellerSingleChooseAdapter extends BaseAdapter{
    private Context mContext;
    private List<RESELLER> resellers;
    /**
     * Holds the id of the last checked entry. It changes only through a row check or
     * setSelectedGroupId, and the setter does not touch any checked flag.
     */
    private String selectedGroupId="";
    public ReSellerSingleChooseAdapter(Context context,List<RESELLER> group){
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
        convertView= LayoutInflater.from(mContext).inflate(R.layout.layout_reseller_singel_cell,null);
        TextView nameView= (TextView) convertView.findViewById(R.id.reseller_name_view);
        nameView.setText(resellers.get(position).getName());
        RadioButton checkBox= (RadioButton) convertView.findViewById(R.id.checkbox);
        // The flag is applied before the listener is set, so restoring it fires nothing.
        checkBox.setChecked(resellers.get(position).isChecked());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Uncheck events are ignored. An entry is cleared only by notifyChange when
                // another row is picked.
                if(isChecked){
                    resellers.get(position).setChecked(true);
                    selectedGroupId=resellers.get(position).getId();
                    notifyChange(resellers, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Example: with three entries and position 1, entries 0 and 2 are cleared and entry 1 keeps
     * the flag its caller just set.
     */
    private void notifyChange(List<RESELLER> resellers,int position){
        int i=0;
        for(i=0;i<resellers.size();i++){
            if(i!=position) {
                resellers.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedGroupId() {
        return selectedGroupId;
    }

    public void setSelectedGroupId(String selectedGroupId) {
        this.selectedGroupId = selectedGroupId;
    }
}
