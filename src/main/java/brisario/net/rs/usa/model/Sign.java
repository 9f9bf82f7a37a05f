package brisario.net.rs.usa.model;

/**
 * One row of signs: a road sign of a theme, with its picture, title and description.
 */
public class Sign {

	private String image;
	private String title;
	private String description;

	public Sign(String image, String title, String description) {
		this.image = image;
		this.title = title;
		this.description = description;
	}

	/** File name of the sign's picture in the app's assets. */
	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
