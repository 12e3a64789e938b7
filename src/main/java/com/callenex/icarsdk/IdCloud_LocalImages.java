package com.callenex.icarsdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * OBJECT EXTERNAL
 * Conjunto de imágenes en Base64 que se envían al proceso IdCloud 
 * (método "ProcessIdCloud" de "IdCloud_ClientSOAP").
 **/

public class IdCloud_LocalImages implements Serializable
{
	private static final long serialVersionUID = 1L;
	// Imagen1 en base64 (recto del documento)
	public String base64_image1 = null;
	
	// Imagen2 en base64 (verso del documento)
	public String base64_image2 = null;

    // Imagen face detected en base64
    public String base64_faceDetected = null;
	
	// Timeout del servidor.
	public int serverTimeout = 0;
	
	public int maxImageSize = 0;
	
	// En resolucion de imagen1
	public int imageResolution0 = -1;
	
	// En resolucion de imagen2
	public int imageResolution1 = -1;

    // En resolucion de face detected
    public int imageResolutionF = -1;
	
	// Contiene los datos del MRZ de los documentos que tengan el formato MRZ.
	public IcarParsedMRZ parsedMRZ = null;

    // Contiene los datos del PDF417 de los documentos que tengan el formato PDF417.
    public IcarParsedPDF417 parsedPDF417 = null;
	
	public IdCloud_LocalImages()
	{
		parsedMRZ = new IcarParsedMRZ();
		parsedPDF417 = new IcarParsedPDF417();
	}
	
	/**
	 * Only positions 0 and 1 exist. Any other position returns false and changes nothing.
	 */
	public boolean removeImage(int pos)
	{
		boolean res = true;

		if( pos == 0 )
		{
			this.base64_image1 = null;
		}
		else if( pos == 1 )
		{
			this.base64_image2 = null;
		}
		else
		{
			res = false;
		}

		return res;
	}

    public void setFaceDetected(Intent data, Context _context)
    {
        String path = data.getStringExtra("CapturedImage_Base64");

        base64_faceDetected = IcarSDK_Utils.readFromFile(path, _context);
        imageResolutionF = data.getIntExtra("CapturedImage_ImageResolution", -1);
    }
	
	public void setImages(int imgPosition, Intent data, Context _context)
	{
		String path = data.getStringExtra("CapturedImage_Base64");
		
		if( imgPosition == 0 )
		{
			this.base64_image1 = IcarSDK_Utils.readFromFile(path, _context);
			this.imageResolution0 = data.getIntExtra("CapturedImage_ImageResolution", -1);
		}
		else if( imgPosition == 1 )
		{
			this.base64_image2 = IcarSDK_Utils.readFromFile(path, _context);
			this.imageResolution1 = data.getIntExtra("CapturedImage_ImageResolution", -1);
		}
	}
	
	/**
	 * Returns null for a position never set and "" for a position other than 0 or 1.
	 */
	public String getImage(int imgPosition)
	{
		String imageData = "";

		if( imgPosition == 0 )
		{
			imageData = this.base64_image1;
		}
		else if( imgPosition == 1 )
		{
			imageData = this.base64_image2;
		}
		
		return imageData;
	}
	
	// Recibe un Bitmap, lo redimensiona y lo convierte en base 64.
	// Posicion de almacenamiento de la imagen: pos 0/1 image1/image2 
	public boolean setImage(Bitmap img, IcarCapture_Configuration conf, int pos)
	{
		boolean result = false;
		
		if( img != null )
		{
			// Image1
			if(pos == 0)
			{
				this.base64_image1 = resizeBitmap( img, conf );
				
				result = true;
			}
			// Image2
			else if(pos == 1)
			{
				this.base64_image2 = resizeBitmap( img, conf );
				
				result = true;
			}
		}
		
		return result;
	}
	
	
	/**
	 * Counts only image1 and image2. The face image is not included.
	 */
	public int getNumLoadedImages()
	{
		int numLoadedImages = 0;
		
		if( this.base64_image1 != null ) numLoadedImages++;

		if( this.base64_image2 != null ) numLoadedImages++;

		return numLoadedImages;
	}
	
	/**
	 * Scales each side by the ratio of conf.maxImageSize megapixels to the image's size. For
	 * 4000x3000 the size is about 11.44; with a limit of 5 the factor is about 0.437, giving
	 * 1748x1311.
	 */
	private String resizeBitmap(Bitmap img, IcarCapture_Configuration conf)
	{	
		String b64String = null;
		float imageSize = 0.0f;
		float aspect_ratio = 0.0f;
		int image_width = img.getWidth();
		int image_height = img.getHeight();
		int newW = 0;
		int newH = 0;
		// 1024 * 1024 pixels = 1 megapixel
		float divisor = 1024.0f * 1024.0f;
		// When no scaling happens, toResize is img itself, so the caller's bitmap is recycled at
		// the end and must not be used afterwards.
		Bitmap toResize = img;
		
		imageSize = ((float)(image_width*image_height) / divisor);

		if (imageSize > conf.maxImageSize)
		{
			aspect_ratio = (float)conf.maxImageSize / imageSize;

			newW = (int)(image_width * aspect_ratio);
			newH = (int)(image_height * aspect_ratio);

			toResize = Bitmap.createScaledBitmap(img, newW, newH, false);
		}

		// Convert to base64
		ByteArrayOutputStream stream = new ByteArrayOutputStream();

		//compress to jpeg with quality 80
		toResize.compress(Bitmap.CompressFormat.JPEG, 80, stream);
		// Release the memory of the bitmap
		toResize.recycle();
		// Encode the compressed data to base64.
		b64String = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
		 
		try
		{
		 	stream.close();
		} 
		 catch (IOException e) 
		 { 
		 	e.printStackTrace();
		 	// A failed close discards the encoded data and returns "".
		 	b64String = "";
		}
		
		return b64String;
	}

	
}
