package com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode;

import java.util.List;

/**
 * A saved sticker pack as the keyboard page reads it: its identifier, name and stickers. Its
 * files are kept under the app's files directory as identifier/imageFileName.
 */
public class StickerPack {
    String identifier;
    String name;
    List<Sticker> stickers;

    public StickerPack(String identifier, String name, List<Sticker> stickers) {
        this.identifier = identifier;
        this.name = name;
        this.stickers = stickers;
    }

    public String getIdentifier() {
        return identifier;
    }

    public static class Sticker {
        String imageFileName;

        public Sticker(String imageFileName) {
            this.imageFileName = imageFileName;
        }
    }
}
