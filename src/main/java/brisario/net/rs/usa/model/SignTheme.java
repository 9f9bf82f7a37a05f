package brisario.net.rs.usa.model;

/**
 * One row of signs_theme: a group of signs shown as a cell of the main grid.
 */
public class SignTheme {

	private Long id;
	private String title;
	private String image;

	public SignTheme(Long id, String title, String image) {
		this.id = id;
		this.title = title;
		this.image = image;
	}

	public Long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/** File name of the theme's picture in the app's assets. */
	public String getImage() {
		return image;
	}
}
