/*
 * Callback reporting a click on a sticker pack, with its list position and the pack itself.
 */
package com.evlalor.fur.whatsapp.deutsch.stickermaker;

import com.evlalor.fur.whatsapp.deutsch.stickermaker.WhatsAppBasedCode.StickerPack;

public interface onStickerItemListener {
    void onClick(int position, StickerPack scModels);
}
