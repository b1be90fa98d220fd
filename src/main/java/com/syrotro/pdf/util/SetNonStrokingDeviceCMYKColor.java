/*
 * Handles the k content-stream operator by switching the non-stroking color space to DeviceCMYK
 * before the standard fill-color processing reads the operands.
 */
package com.syrotro.pdf.util;

import com.tom_roush.pdfbox.contentstream.operator.Operator;
import com.tom_roush.pdfbox.contentstream.operator.color.SetNonStrokingColor;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDColorSpace;

import java.io.IOException;
import java.util.List;

/**
 * k: Set the non-stroking color (special version for DEVICECMYK).
 */
public class SetNonStrokingDeviceCMYKColor extends SetNonStrokingColor
{

    public SetNonStrokingDeviceCMYKColor()
    {
    }

    @Override
    public void process(Operator operator, List<COSBase> args) throws IOException
    {
        // The space must be set first because the parent reads the arguments as components of the
        // current non-stroking color space.
        PDColorSpace colorSpace = context.getResources().getColorSpace(COSName.DEVICECMYK);
        context.getGraphicsState().setNonStrokingColorSpace(colorSpace);
        super.process(operator, args);
    }

    @Override
    public String getName()
    {
        return "k";
    }
}
