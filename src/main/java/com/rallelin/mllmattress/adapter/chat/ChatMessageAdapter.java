package com.rallelin.mllmattress.adapter.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.ChatService;
import com.rallelin.core.vo.MllChatMessage;
import com.rallelin.core.vo.MllChatProductMessage;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.request.CollectRequest;
import com.rallelin.mllmattress.util.TimeUtil;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.MultimediaUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of a chat, oldest first: the other members' on the left, the user's own on the
 * right. A row shows its time, then the text, the picture (a tap opens it full screen), the voice
 * message (a tap plays it: the user's own recording from MultimediaUtil's folder, another member's
 * once downloaded from its URL) or the goods card. A card's goods are looked up by goods id once
 * (productCache); tapping the card opens the goods page and 收藏 collects the goods.
 */
public class ChatMessageAdapter extends BaseAdapter {

    /** The application context: the picture screen is started from it with NEW_TASK. */
    Context context;
    /** The chat screen: rows are inflated and goods pages started from it. */
    Activity activity;
    AnimationDrawable audioAnimation;
    AnimationDrawable animationDrawable;
    MultimediaUtil audioPlayer = new MultimediaUtil();
    Handler handler = new MessageHandler(this);
    /** goods id -> the looked-up goods card */
    Map<String, MllChatProductMessage> productCache = new HashMap<String, MllChatProductMessage>();
    CollectRequest requestManager;
    private List<MllChatMessage> messages = new ArrayList<MllChatMessage>();

    public ChatMessageAdapter(Activity activity) {
        this.activity = activity;
        context = activity.getApplicationContext();
        requestManager = new CollectRequest(activity);
    }

    /** Shows a copy of the messages, sorted by sent date. */
    public void setData(List<MllChatMessage> messages) {
        // Copying lets the sort reorder rows without touching the caller's list. Later changes to
        // that list show only after the next setData.
        this.messages = new ArrayList<MllChatMessage>(messages);
        Collections.sort(this.messages, new MessageTimeComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // This count must be greater than every value getItemViewType returns (0 and 1), or
        // ListView fails when it recycles rows.
        return 2;
    }

    /** 1 for the user's own messages, 0 for the others'. */
    @Override
    public int getItemViewType(int position) {
        String from = messages.get(position).getFromUsername();
        // A message with a null sender counts as another member's.
        return from != null && from.equals(ChatService.getInstance().getUserId()) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MllChatMessage message = messages.get(position);
        boolean own = getItemViewType(position) == 1;
        MessageViewHolder holder;
        if (convertView == null) {
            // The view type keeps left and right rows apart, so a recycled row always has the
            // layout that own asks for.
            convertView = LayoutInflater.from(activity).inflate(
                    own ? R.layout.item_chat_right : R.layout.item_chat_left, parent, false);
            holder = new MessageViewHolder();
            holder.timeView = (TextView) convertView.findViewById(R.id.chat_time);
            holder.textView = (TextView) convertView.findViewById(R.id.chat_text);
            holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.chat_image);
            holder.goodsLayout = convertView.findViewById(R.id.chat_goods);
            holder.goodsImage = (SimpleDraweeView) convertView.findViewById(R.id.chat_goods_image);
            holder.goodsName = (TextView) convertView.findViewById(R.id.chat_goods_name);
            holder.collectView = convertView.findViewById(R.id.chat_goods_collect);
            holder.voiceLayout = convertView.findViewById(R.id.chat_voice_bubble);
            holder.playIcon = convertView.findViewById(R.id.chat_audio_play);
            holder.audioIconRight = convertView.findViewById(R.id.chat_audio_icon);
            holder.durationView = (TextView) convertView.findViewById(R.id.chat_audio_duration);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        holder.timeView.setText(TimeUtil.formatRelativeTimestamp(message.getSentDate()));
        // All parts are hidden first because a recycled row may have shown a different kind of
        // message.
        holder.textView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.goodsLayout.setVisibility(View.GONE);
        holder.voiceLayout.setVisibility(View.GONE);
        switch (message.getType()) {
            case MllChatMessage.TYPE_IMAGE:
                String body = message.getBody();
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setImageURI(body.toLowerCase().startsWith("http://") ?
                        Uri.parse(body) : Uri.fromFile(new File(body)));
                holder.imageView.setOnClickListener(own ? new ImageOpenClickListener(this, message)
                        : new ImageMessageClickListener(this, message));
                break;
            case MllChatMessage.TYPE_PRODUCT:
                MllChatProductMessage product = (MllChatProductMessage) message;
                String goodsId = product.getGoodsID();
                holder.goodsLayout.setVisibility(View.VISIBLE);
                holder.goodsName.setText(product.getGoodsName());
                FrescoManager.setImageUri(holder.goodsImage, product.getUrl());
                // These goods-id listeners apply until the goods are looked up. showProductInfo
                // and showProductDetail then replace both this one and the collect listener.
                holder.goodsLayout.setOnClickListener(own ? new GoodsDetailOpenListener(this, goodsId)
                        : new GoodsDetailClickListener(this, goodsId));
                holder.collectView.setOnClickListener(new CollectGoodsClickListener(this, goodsId));
                // While productCache has no entry for the goods, every bind of the row starts
                // another lookup.
                MllChatProductMessage cached = productCache.get(goodsId);
                if (cached == null) {
                    ChatService.getInstance().getProductInfo(goodsId,
                            new ProductInfoCallback(this, goodsId, holder, own ? 3 : 2));
                } else if (own) {
                    showProductDetail(holder, cached);
                } else {
                    showProductInfo(holder, cached);
                }
                break;
            case MllChatMessage.TYPE_VOICE:
                String audioUrl = message.getBody();
                holder.voiceLayout.setVisibility(View.VISIBLE);
                if (own) {
                    // The recording was uploaded under its name in MultimediaUtil's folder.
                    File audio = new File(MultimediaUtil.MEDIAPATH + audioUrl.substring(audioUrl.lastIndexOf('/') + 1));
                    holder.durationView.setVisibility(View.VISIBLE);
                    holder.durationView.setText(durationOf(audio));
                    holder.voiceLayout.setOnClickListener(new AudioPlayClickListener(this, holder, audio.getPath()));
                } else {
                    holder.voiceLayout.setOnClickListener(new AudioDownloadClickListener(this, audioUrl, holder));
                }
                break;
            default:
                holder.textView.setVisibility(View.VISIBLE);
                holder.textView.setText(message.getBody());
                break;
        }
        return convertView;
    }

    /** Fills a card of another member's message with the looked-up goods. */
    void showProductInfo(MessageViewHolder holder, MllChatProductMessage product) {
        showProduct(holder, product);
        holder.goodsLayout.setOnClickListener(new ProductDetailClickListener(this, product));
    }

    /** Fills a card of the user's own message with the looked-up goods. */
    void showProductDetail(MessageViewHolder holder, MllChatProductMessage product) {
        showProduct(holder, product);
        holder.goodsLayout.setOnClickListener(new ProductDetailLinkListener(this, product));
    }

    private void showProduct(MessageViewHolder holder, MllChatProductMessage product) {
        holder.goodsName.setText(product.getGoodsName());
        FrescoManager.setImageUri(holder.goodsImage, product.getUrl());
        holder.collectView.setOnClickListener(new ProductCollectClickListener(this, product));
    }

    /** The length of an AMR recording in whole seconds, as 3", or "" when it cannot be read. */
    private static String durationOf(File audio) {
        try {
            // A missing file gives "" without being read. Integer division drops the fraction, so
            // anything under 1000 shows as 0".
            return audio.exists() ? MultimediaUtil.getAmrDuration(audio) / 1000 + "\"" : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Downloads the audio at url into dir; the saved file's Uri, or null when that fails. */
    Uri saveAudio(String url, File dir) {
        // The file is named after the URL's last segment, so downloading the same URL again
        // overwrites the earlier file.
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try {
            // The result of mkdirs is not checked. If the folder is missing, the failure shows up
            // as the IOException from opening the file.
            dir.mkdirs();
            // This opens the network stream on the calling thread, which Android forbids on the
            // main thread.
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }

    /** Plays (or stops) an audio file saved by saveAudio, animating the row's play icon. */
    void playDownloadedAudio(String path, MessageViewHolder holder) {
        // Reuses the toggle listener by calling onClick directly with the play icon. It changes
        // views, so it must run on the main thread.
        new AudioToggleClickListener(this, holder, path).onClick(holder.playIcon);
    }

    /** The views of a row. The audio views are those of a voice message's row. */
    class MessageViewHolder {
        View audioIconRight;
        View playIcon;
        TextView durationView;
        TextView timeView;
        TextView textView;
        SimpleDraweeView imageView;
        View goodsLayout;
        SimpleDraweeView goodsImage;
        TextView goodsName;
        View collectView;
        View voiceLayout;
    }
}
