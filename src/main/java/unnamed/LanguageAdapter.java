/*
 * RecyclerView adapter for a language picker. Each row shows a LanguageList entry's English and
 * native names; the native name is hidden for the "en" code. Rows are styled by the entry's
 * selected state, and each row gets a ClickDispatcher built from the entry and its holder.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.LanguageList;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter {
	/**
	 * Holds LanguageList objects; the position passed to onBindViewHolder indexes straight into
	 * it.
	 */
	public ArrayList languages;
	public int selectedTextColor;
	public int unselectedTextColor;
	public Drawable selectedBackground;
	public Drawable unselectedBackground;

	@Override
	public final int getItemCount() {
		return this
				.languages.size();
	}

	@Override
	public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// Holders of any other type are left unbound.
		if (holder instanceof LanguageViewHolder) {
			final LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
			final LanguageList list = (LanguageList) this
					.languages.get(position);

			// The code is lower-cased first, so "EN" and "en" both hide the native name.
			if ((list.getLanguageCode() != null) && (!list.getLanguageCode().isEmpty()) && (list.getLanguageCode().toLowerCase().equals("en"))) {
				languageHolder.nativeNameText.setVisibility(View.GONE);
			} else {
				languageHolder.nativeNameText.setVisibility(View.VISIBLE);
			}
			if (list.getEnglishName() != null) {
				languageHolder.englishNameText.setText(list.getEnglishName());
			}
			if (list.getLanguage() != null) {
				languageHolder.nativeNameText.setText(list.getLanguage());
			}
			// Both branches set the background, the check icon and both text colours, so a
			// recycled row never keeps the previous item's styling. INVISIBLE keeps the check
			// icon's space and the row width stays stable.
			if (list.isSelected()) {
				languageHolder.mainLayout.setBackground(this.selectedBackground);
				languageHolder.checkImage.setVisibility(View.VISIBLE);
				languageHolder.englishNameText.setTextColor(this.selectedTextColor);
				languageHolder.nativeNameText.setTextColor(this.selectedTextColor);

			} else {
				languageHolder.mainLayout.setBackground(this.unselectedBackground);
				languageHolder.checkImage.setVisibility(View.INVISIBLE);
				languageHolder.englishNameText.setTextColor(this.unselectedTextColor);
				languageHolder.nativeNameText.setTextColor(this.unselectedTextColor);
			}
			// A new listener is set on every bind so it refers to the item and holder currently
			// shown at this position.
			languageHolder.itemView.setOnClickListener(new ClickDispatcher(this, 26, list, languageHolder));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
		// The view type n is not used: every row uses the same layout. Child views are looked up
		// once here so binding needs no findViewById calls.
		final LanguageViewHolder languageHolder = new LanguageViewHolder(RequestQueueHelper.inflate(viewGroup, R.layout.view_select_language, viewGroup, false));

		languageHolder.checkImage = (ImageView) languageHolder.itemView.findViewById(R.id.imgCheck);
		languageHolder.mainLayout = (RelativeLayout) languageHolder.itemView.findViewById(R.id.layMain);
		languageHolder.englishNameText = (TextView) languageHolder.itemView.findViewById(R.id.txtEnglishName);
		languageHolder.nativeNameText = (TextView) languageHolder.itemView.findViewById(R.id.txtNativeName);


		return languageHolder;
	}
}
