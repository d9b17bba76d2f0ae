/*
 * Reacts to taps on links in a PDFView: a link with a non-empty URI is opened through an
 * ACTION_VIEW intent, otherwise a link with a destination page moves the same view to that page.
 */
package com.synevik.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

public class PdfLinkHandler implements LinkHandler {
    private static final String LOG_TAG = "ag0";

    private PDFView pdfView;

    public PdfLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(LinkTapEvent link) {
        String uri = link.getLink().getUri();
        Integer page = link.getLink().getDestPageIdx();
        // The URI wins when a link has both; a link with neither does nothing.
        if (uri != null && !uri.isEmpty()) {
            openUri(uri);
        } else if (page != null) {
            // page is non-null here, so unboxing it to int for navigateToPage cannot fail.
            navigateToPage(page);
        }
    }

    private void navigateToPage(int page) {
        pdfView.jumpTo(page);
    }

    private void openUri(String uri) {
        Uri parsedUri = Uri.parse(uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);

        Context context = pdfView.getContext();
        // 验证是否有应用可以处理此 Intent（避免崩溃）
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            // With no activity to handle the URI, the tap only logs a warning.
            Log.w(LOG_TAG, "No activity found for URI: " + uri);
        }
    }
}
