package unnamed;

import com.belnevia.scc.api.open.campusView.TImageView;

/**
 * One image cell of a gallery column: the image, its size in the column and its position in the whole list.
 */
public class ImageItem {

	private TImageView image;
	private int width;
	private int height;
	private int position;

	public TImageView getTImageView() {
		return image;
	}

	public void setImage(TImageView image) {
		this.image = image;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}
}
