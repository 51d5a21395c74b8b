/*
 * Holds the profile image and text views of one chat row and fills them from a ChattingMessage.
 * bind picks the image from the compact flag and the message type, then sets the text from
 * buildContentText, which returns a colored spannable for each type. The adapter creates one
 * holder per row view and stores it in the view's tag.
 */
package com.naver.glink.android.sdk.ui.streaming.chatting;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.SdkContext;
import com.naver.glink.android.sdk.api.streaming.ChattingMessage;

class ChattingMessageViewHolder {

  private final ImageView profileImage;
  private final TextView contents;

  ChattingMessageViewHolder(View view) {
    profileImage = (ImageView) view.findViewById(R.id.chatting_profile_image);
    contents = (TextView) view.findViewById(R.id.chatting_contents);
  }

  public void bind(Context context, ChattingMessage message, boolean compact) {
    // In compact mode the image is hidden and no image is loaded at all; only the text is bound.
    if (compact) {
      profileImage.setVisibility(View.GONE);
    } else {
      // TEXT, UNKNOWN and any other type share the profile path. A deleted message shows the
      // default image instead of the sender's image.
      switch (message.getType()) {
        case TEXT:
        case UNKNOWN:
        default:
          Glide.with(context)
              .load(message.deleted ? R.drawable.cf_img_pfdefault : message.profileImageUrl)
              .placeholder(R.drawable.cf_img_pfdefault)
              .into(profileImage);
          break;
        // Reactions always show a fixed like icon, loaded without a placeholder.
        case REACTION:
          Glide.with(context)
              .load(R.drawable.cf_icon_chatlike_s)
              .into(profileImage);
          break;
      }
    }

    contents.setText(buildContentText(message));
  }

  private CharSequence buildContentText(ChattingMessage message) {
    switch (message.getType()) {
      case TEXT: {
        // A deleted text message shows a localized notice in #747474 in place of its contents.
        if (message.deleted) {
          SpannableStringBuilder t = new SpannableStringBuilder(SdkContext.getString(R.string.delete_message));
          t.setSpan(new ForegroundColorSpan(Color.parseColor("#747474")), 0, t.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          return t;
        } else {
          // A null nickname becomes an empty string, so the nickname span below covers zero
          // characters and the text begins with a space.
          String nick = message.nickName != null ? message.nickName : "";
          // Example: nick "kim" and contents "hi" give "kim hi", with the white span over 0..6 and
          // the nickname span over 0..3.
          SpannableStringBuilder t = new SpannableStringBuilder(nick + " " + message.contents);
          t.setSpan(new ForegroundColorSpan(Color.WHITE), 0, t.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          // This span is set after the white span and covers only the nickname characters: #32cc42
          // for the viewer's own messages, #999999 for others.
          t.setSpan(new ForegroundColorSpan(Color.parseColor(message.own ? "#32cc42" : "#999999")), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          return t;
        }
      }
      case REACTION: {
        // The message contents are passed as the format argument of live_chatting_message_like,
        // and the whole resulting line is colored #f1f231.
        SpannableStringBuilder t = new SpannableStringBuilder(SdkContext.getString(R.string.live_chatting_message_like, new Object[]{message.contents}));
        t.setSpan(new ForegroundColorSpan(Color.parseColor("#f1f231")), 0, t.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return t;
      }
      case UNKNOWN: {
        // A message of unknown type always shows this fixed notice in #747474, whatever its
        // contents.
        SpannableStringBuilder t = new SpannableStringBuilder("현재 버전에서는 지원하지 않는 기능입니다.");
        t.setSpan(new ForegroundColorSpan(Color.parseColor("#747474")), 0, t.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return t;
      }
      default:
        // Any other type renders as empty text.
        return "";
    }

  }

}
