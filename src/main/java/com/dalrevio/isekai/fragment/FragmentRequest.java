/*
 * Shows a request form headed by Constant.REQ. When Send is tapped with a non-blank title, it
 * hands an email draft to whatever app handles mailto links, and the user finishes the mail there.
 */
package com.dalrevio.isekai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrevio.isekai.R;
import com.dalrevio.isekai.utils.Constant;

/**
 * Asks for a title by mail: the subject is Constant.REQ and the text the title typed.
 */
public class FragmentRequest extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        ((TextView) view.findViewById(R.id.textRequest)).setText(Constant.REQ);
        final EditText editTitle = view.findViewById(R.id.editTitle);
        view.findViewById(R.id.buttonSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a title of only spaces counts as empty and stops at the toast
                // below.
                String title = editTitle.getText().toString().trim();
                if (title.length() == 0) {
                    Toast.makeText(getActivity(), getString(R.string.title_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // ACTION_SENDTO with a mailto URI limits the choice to mail apps and makes
                // Constant.request_mail the recipient, with Constant.REQ as subject and the title
                // as body.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Constant.request_mail));
                intent.putExtra(Intent.EXTRA_SUBJECT, Constant.REQ);
                intent.putExtra(Intent.EXTRA_TEXT, title);
                startActivity(intent);
            }
        });
        return view;
    }
}
