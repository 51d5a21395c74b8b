/*
 * Stand-in for the community SDK's report screen (not served): confirms, then files the report of a
 * chat message with the community stand-in.
 */
package com.naver.glink.android.sdk.ui.streaming;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.Toast;

import com.naver.glink.android.sdk.api.Community;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;

import java.io.Serializable;

public class StreamingReportFragment extends DialogFragment {
    public static class Report implements Serializable {
        final String streamingId;
        final String messageId;
        final String nickName;

        private Report(String streamingId, String messageId, String nickName) {
            this.streamingId = streamingId;
            this.messageId = messageId;
            this.nickName = nickName;
        }

        public static Report create(String streamingId, ChattingMessage message) {
            return new Report(streamingId, message.streamingMessageId, message.nickName);
        }
    }

    public static StreamingReportFragment newInstance(Report report) {
        StreamingReportFragment fragment = new StreamingReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("report", report);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Report report = (Report) getArguments().getSerializable("report");
        return new AlertDialog.Builder(getActivity()).setTitle("신고")
                .setMessage(report.nickName + "님의 메시지를 신고합니다.")
                .setPositiveButton("신고하기", (dialog, which) -> {
                    Community.data().reports.add(report.streamingId + " " + report.messageId);
                    Toast.makeText(getActivity(), "신고가 접수되었습니다.", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("취소", null).create();
    }
}
