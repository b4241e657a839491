package app.update2;

/**
 * Further details a download listener may give beside its progress panel. Its only caller (the update page's
 * download) gives none, so it holds nothing yet.
 */
public class ProgressDetails {
}
