/*
 * First page of the shop application wizard. Each of its two buttons passes the chosen applicant
 * type to the step-2 fragment and then moves the host's pager to page 1. This only works inside
 * ApplyShopActivity with an ApplyStep2Fragment at page 1, because next casts both the host and
 * that page.
 */
package com.ixlevio.eshop.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlevio.eshop.R;
import com.ixlevio.eshop.activity.ApplyShopActivity;
import com.ixlevio.eshop.utils.EApplication;

/**
 * First step of the shop application: the applicant picks an enterprise or a personal shop, which
 * step 2 adapts its form to.
 */
public class ApplyStep1Fragment extends BaseFragment {

    public ApplyStep1Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_step1, container, false);
        view.findViewById(R.id.enterprise_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(EApplication.ENTERPRICE_TYPE.ENTERPRISE);
            }
        });
        view.findViewById(R.id.personal_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next(EApplication.ENTERPRICE_TYPE.PERSONAL);
            }
        });
        return view;
    }

    private void next(EApplication.ENTERPRICE_TYPE type) {
        // The type is handed over before the page changes, so it is already in place when step 2
        // is shown.
        ApplyShopActivity activity = (ApplyShopActivity) getActivity();
        ((ApplyStep2Fragment) activity.getFragmentOnPosition(1)).setEnterpriceType(type);
        // Page 1 is the step-2 form; pages are counted from zero.
        activity.setCurentPage(1);
    }
}
