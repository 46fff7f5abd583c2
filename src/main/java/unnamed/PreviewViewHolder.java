/*
 * Holds the child views of one preview card in a RecyclerView list. They are looked up once in the
 * constructor so binding code can read them as fields. It also keeps the owning adapter, whose
 * loading flag decides how setMediaTypeIcon picks between the GIF and video play overlays.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.image.ui.view.MaxHeightLinearLayout;
import com.image.ui.view.MyCardView;
import com.onestory.storymaker.R;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView frontCard;
    public final ImageView proLabel;
    public final ProgressBar progressBar;
    public final ImageView icPlayVideo;
    public final ImageView icPlayGif;
    public final LinearLayout btnMenu;
    public final MaxHeightLinearLayout clickView;
    public final MyCardView layoutHostFront;
    public final RelativeLayout imgPreviewFailed;
    public final RelativeLayout layPreviewNotGenerate;
    public final ImageView icPreviewFailed;
    public final TextView txtPreviewFailed;
    public final CardView mainCardView;
    public final TextView txtImgPreviewFailed;
    /**
     * Owning adapter; only its loading flag is read here.
     */
    public final MyDesignAdapter adapter;

    /**
     * Each field comes from findViewById on the item view, so an id missing from the layout leaves
     * that field null.
     */
    public PreviewViewHolder(MyDesignAdapter myDesignAdapter, View view) {
        super(view);
        this.adapter = myDesignAdapter;
        this.progressBar = view.findViewById(R.id.progressBar);
        this.frontCard = view.findViewById(R.id.frontCard);
        this.proLabel = view.findViewById(R.id.proLabel);
        this.icPlayVideo = view.findViewById(R.id.icPlayVideo);
        this.icPlayGif = view.findViewById(R.id.icPlayGIF);
        this.btnMenu = view.findViewById(R.id.btnMenu);
        this.clickView = view.findViewById(R.id.clickView);
        this.layoutHostFront = view.findViewById(R.id.layoutFHostFront);
        this.imgPreviewFailed = view.findViewById(R.id.imgPreviewFailed);
        this.layPreviewNotGenerate = view.findViewById(R.id.layPreviewNotGenerate);
        this.icPreviewFailed = view.findViewById(R.id.ic_preview_failed);
        this.txtPreviewFailed = view.findViewById(R.id.txt_preview_failed);
        this.mainCardView = view.findViewById(R.id.mainCardView);
        this.txtImgPreviewFailed = view.findViewById(R.id.txtImgPreviewFailed);
    }

    // Shows the GIF or video play icon depending on the file's extension.
    public final void setMediaTypeIcon(String str) {
        // When the adapter's loading flag is false the extension is never checked, and the video
        // icon shows for any file.
        if (adapter.loading) {
            // The path is replaced by its extension, so the switch below sees only that.
            str = FileUtils.getFileExtension(str);
            // Throws a NullPointerException early if no extension came back.
            str.getClass();
            // Matching is exact and case-sensitive: "GIF" or "MP4" fall to default and hide both
            // icons.
            switch (str) {
                case "gif":
                    icPlayGif.setVisibility(View.VISIBLE);
                    icPlayVideo.setVisibility(View.GONE);

                    return;
                case "mp4":
                    icPlayGif.setVisibility(View.GONE);
                    icPlayVideo.setVisibility(View.VISIBLE);
                    return;
                default:
                    icPlayGif.setVisibility(View.GONE);
                    icPlayVideo.setVisibility(View.GONE);
                    return;
            }
        } else {
            icPlayGif.setVisibility(View.GONE);
            icPlayVideo.setVisibility(View.VISIBLE);
        }
    }
}
