/*
 * Handles the K content-stream operator, the stroking counterpart of the k handler, by forcing
 * DeviceCMYK as the stroking color space.
 */
package com.syrotro.pdf.util;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.color.SetStrokingColor;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import java.io.IOException;
import java.util.List;

/**
 * K: Set the stroking color (special version for DEVICECMYK).
 */
public class SetStrokingDeviceCMYKColor extends SetStrokingColor
{
    @Override
    public void process(Operator operator, List<COSBase> arguments) throws IOException
    {
        // Resolved through the current resources and set before super.process, so the four
        // operands are read as CMYK stroking components.
        PDColorSpace colorSpace = context.getResources().getColorSpace(COSName.DEVICECMYK);
        context.getGraphicsState().setStrokingColorSpace(colorSpace);
        super.process(operator, arguments);
    }

    @Override
    public String getName()
    {
        return "K";
    }

}
