/*
 * Shows a grid of horoscope entries with the chosen entry's title and text, and shares that entry
 * to VK, Facebook or Odnoklassniki. A Presenter created in onCreate fetches the list on every
 * onResume and hands it back through setHoroscope, which marks and shows the first entry. Taps
 * from the adapter update currentItem, the one piece of state that every share path reads. The
 * share button opens ShareHoroscopeDialogFragment with this fragment as its target, and the user's
 * choice comes back to onShareClick. Login and posting results from the social SDKs reach this
 * fragment through onActivityResult, onOkActivityResult and onOkPostResult.
 */
package com.cyrafen.retrofm.fragments.horoscope;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.cyrafen.retrofm.R;
import com.cyrafen.retrofm.RetroFmApplication;
import com.cyrafen.retrofm.layoutcomponents.GridDecorator;
import com.cyrafen.retrofm.model.Horoscope;
import com.cyrafen.retrofm.model.ShareType;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;
import ru.ok.android.sdk.util.OkAuthType;

public class HoroscopeFragment extends Fragment implements
        IView, HoroscopeAdapter.OnHoroscopeItemClickListener,
        ShareHoroscopeDialogFragment.OnShareClickListener {

    @BindView(R.id.fragment_horoscope_list)
    RecyclerView listView;
    @BindView(R.id.fragment_horoscope_description)
    TextView descriptionView;
    @BindView(R.id.fragment_horoscope_title)
    TextView titleView;
    @BindView(R.id.fragment_horoscope_share)
    Button shareView;

    /**
     * Created anew by each shareFb call and kept here so onActivityResult can forward login and
     * share results to the Facebook callbacks registered there.
     */
    private CallbackManager callbackManager;
    private Presenter presenter;
    /**
     * The last entry shown. It stays null until setHoroscope or a tap selects one, and
     * onShareClick ignores every choice while it is null.
     */
    private Horoscope currentItem;
    /**
     * Kept in a field so showVkShareDialog can show the dialog built by the last shareVK call.
     */
    private VKShareDialogBuilder shareDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horoscope, container, false);
        ButterKnife.bind(this, view);
        // The grid has six columns, so the twelve entries the Presenter passes on fill two rows.
        listView.setLayoutManager(new GridLayoutManager(getActivity(), 6, RecyclerView.VERTICAL, false));
        listView.addItemDecoration(new GridDecorator());

        shareView.setTypeface(RetroFmApplication.getPlumbMedium());
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHoroscopeDialogFragment dialogFragment = new ShareHoroscopeDialogFragment();
                // Setting this fragment as the target is how the dialog finds its
                // OnShareClickListener. Without it, the dialog's buttons do nothing.
                dialogFragment.setTargetFragment(HoroscopeFragment.this, 0);
                dialogFragment.show(getFragmentManager(), "");
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on each resume, not only on first creation. The list is fetched again and the
        // first entry is reselected every time the screen returns.
        presenter.onCreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new Presenter(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its result is not delivered to a destroyed view.
        presenter.onDestroy();
    }

    @Override
    public void setHoroscope(List<Horoscope> horoscopeList) {
        // The list must not be empty. The first entry is marked selected and shown before the
        // adapter is built, so the adapter starts with it highlighted and currentItem is already
        // set for sharing.
        horoscopeList.get(0).setSelected(true);
        onHoroscopeItemClick(horoscopeList.get(0));
        HoroscopeAdapter horoscopeAdapter = new HoroscopeAdapter(horoscopeList, this);
        listView.setAdapter(horoscopeAdapter);
    }

    @Override
    public void onHoroscopeItemClick(Horoscope item) {
        descriptionView.setText(item.getText());
        // Example: name "Aries" and period "21.03-20.04" give "Aries [21.03-20.04]".
        titleView.setText(String.format("%s [%s]", item.getName(), item.getPeriod()));
        currentItem = item;
    }

    /**
     * Builds a VK post with the fixed lead text, a link attachment and the bitmap as a PNG image.
     * When the user is not logged in, it only starts VK login and does not show the dialog; the
     * stored builder is left for showVkShareDialog.
     */
    public void shareVK(String text, Bitmap bitmap) {
        shareDialog = new VKShareDialogBuilder();
        shareDialog.setText("Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.\n" + text);
        shareDialog.setAttachmentLink("Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.",
                "http://radio.example/index.php?go=goroskop");
        shareDialog.setAttachmentImages(new VKUploadImage[]{
                new VKUploadImage(bitmap, VKImageParameters.pngImage())
        });
        shareDialog.setShareDialogListener(new VKShareDialog.VKShareDialogListener() {
            @Override
            public void onVkShareComplete(int postId) {
                Toast.makeText(getActivity(), getString(R.string.share_complete), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onVkShareCancel() {
                // A cancel is reported with the same message as an error.
                Toast.makeText(getActivity(), getString(R.string.share_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVkShareError(VKError error) {
                Toast.makeText(getActivity(), getString(R.string.share_error), Toast.LENGTH_SHORT).show();

            }
        });
        if (!VKSdk.isLoggedIn()) {
            VKSdk.login(getActivity(), "wall", "photos");
        } else {
            shareDialog.show(getActivity().getSupportFragmentManager(), "VK_SHARE_DIALOG");
        }
    }

    public void showVkShareDialog() {
        // shareVK must have run first, because shareDialog is null until then.
        shareDialog.show(getActivity().getFragmentManager(), "VK_SHARE_DIALOG");
    }

    /**
     * Shares a link post with the entry text as the quote and imageUrl as the image. When there is
     * no access token, or it has expired, it first logs in with publish permissions and shows the
     * dialog from the login success callback. Otherwise it shows the dialog at once. In both paths
     * nothing is shown when canShow returns false.
     */
    private void shareFb(String text, String imageUrl) {
        final ShareDialog shareDialog = new ShareDialog(getActivity());
        // Each call creates a fresh manager that replaces the previous one, so only the callbacks
        // of the latest share attempt receive results.
        callbackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(getActivity(), getString(R.string.share_complete), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(getActivity(), getString(R.string.share_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();
            }
        });
        final ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse("http://radio.example/index.php?go=goroskop"))
                .setQuote("Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.\n" + text)
                .setContentDescription("Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.\n" + text)
                .setImageUrl(Uri.parse(imageUrl))
                .build();
        if (AccessToken.getCurrentAccessToken() == null || AccessToken.getCurrentAccessToken().isExpired()) {

            final LoginManager instance = LoginManager.getInstance();
            instance.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // Stores the new token before showing the dialog so the share runs as the
                    // logged-in user.
                    AccessToken.setCurrentAccessToken(loginResult.getAccessToken());
                    if (shareDialog.canShow(linkContent, ShareDialog.Mode.AUTOMATIC)) {
                        shareDialog.show(linkContent);
                    }
                }

                @Override
                public void onCancel() {
                    Toast.makeText(getActivity(), getString(R.string.share_error), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(getActivity(), error.toString(), Toast.LENGTH_SHORT).show();

                }
            });
            // Passing the fragment makes the login result return to this fragment's
            // onActivityResult, which forwards it to callbackManager.
            instance.logInWithPublishPermissions(
                    this,
                    Arrays.asList("publish_actions", "manage_pages"));

        } else {
            if (shareDialog.canShow(linkContent, ShareDialog.Mode.AUTOMATIC)) {
                shareDialog.show(linkContent);
            }
        }
    }

    /**
     * Posts directly when the SDK reports valid tokens. Otherwise it starts authorization, whose
     * result comes back through onOkActivityResult and, on success, posts through getAuthListener.
     */
    private void shareOk() {
        Odnoklassniki.getInstance().checkValidTokens(new OkListener() {
            @Override
            public void onSuccess(JSONObject json) {
                Odnoklassniki.getInstance().performPosting(getActivity(),
                        getOkShareData(currentItem.getIconUrl()).toString(),
                        false, null);
            }

            @Override
            public void onError(String error) {
                Odnoklassniki.getInstance().requestAuthorization(getActivity(), "okauth://okYOUR_OK_APP_ID", OkAuthType.ANY,
                        "VALUABLE_ACCESS", "LONG_ACCESS_TOKEN");
            }
        });
    }

    /**
     * Builds the posting payload: a "media" array with a link entry first, then an "app" entry.
     * The app entry holds the lead text plus currentItem's text and a one-element images array
     * whose single object is {"url": url}. It reads currentItem, so that must be non-null. On a
     * JSONException the stack trace is printed and the partly filled object is returned.
     */
    private JSONObject getOkShareData(String url) {
        JSONObject data = new JSONObject();
        JSONArray media = new JSONArray();
        try {
            JSONObject mediaText = new JSONObject();
            mediaText.put("type", "text");
            mediaText.put("text", "Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.\n" +  currentItem.getText());
            JSONObject mediaLink = new JSONObject();
            mediaLink.put("type", "link");
            mediaLink.put("url", "http://radio.example/index.php?go=goroskop");
            JSONObject mediaImage = new JSONObject();
            mediaImage.put("type", "app");
            mediaImage.put("text", "Гороскоп от Ивана Звездова в мобильном приложении Ретро FM.\n" +  currentItem.getText());
            JSONArray images = new JSONArray();
            JSONObject image = new JSONObject();
            image.put("url", url);
            images.put(image);
            mediaImage.put("images", images);
            media.put(mediaLink);
            media.put(mediaImage);
            data.put("media", media);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Handles the authorization result: on success it posts the same payload as shareOk, and on
     * failure it shows the error text.
     */
    private OkListener getAuthListener() {
        return new OkListener() {
            @Override
            public void onSuccess(JSONObject json) {
                Odnoklassniki.getInstance().performPosting(getActivity(),
                        getOkShareData(currentItem.getIconUrl()).toString(),
                        false, null);
            }

            @Override
            public void onError(final String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    private OkListener getPostListener() {
        return new OkListener() {
            @Override
            public void onSuccess(JSONObject json) {
                Toast.makeText(getActivity(), getString(R.string.share_complete), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Must be called with the authorization activity result so that a post follows a successful
     * login.
     */
    public void onOkActivityResult(int requestCode, int resultCode, Intent data) {
        Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, getAuthListener());
    }

    /**
     * Reports the posting result as a completion toast or as the SDK's error text.
     */
    public void onOkPostResult(int reqCode, int resultCode, Intent data) {
        Odnoklassniki.getInstance().onActivityResultResult(reqCode,  resultCode, data, getPostListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the Facebook callback manager before the default handling.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears the menu so no options items appear while this fragment is shown.
        menu.clear();
    }

    @Override
    public void onShareClick(ShareType shareType) {
        // Each case shares only when an entry is selected. VK gets a bitmap decoded from the
        // entry's share icon resource, Facebook gets the entry's icon URL, and Odnoklassniki reads
        // currentItem itself.
        switch (shareType) {
            case VK:
                if (currentItem != null) {
                    shareVK(currentItem.getText(), BitmapFactory.decodeResource(getActivity().getResources(), currentItem.getShareIconId()));
                }
                break;
            case FB:
                if (currentItem != null) {
                    shareFb(currentItem.getText(), currentItem.getIconUrl());
                }
                break;
            case OK:
                if (currentItem != null) {
                    shareOk();
                }
                break;
        }
    }
}
