/*
 * Fills a URI template by plain text substitution: each map entry replaces every "{key}" in the
 * template with its value. The template comes from the constructor or setTemplate, and the
 * no-argument constructor leaves it null, so setTemplate must come before generate. In developer
 * mode the parameters are checked first, but failed checks only raise debug asserts.
 */
package com.quadarix.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;

public class MPUriTemplate
{
    private String template;

    @NonNull
    public String generate( @NonNull Map<String, String> params )
    {
        String result = this.template;

        if ( MPDebugLog.isDeveloperMode() )
        {
            validateTemplateAndParams( params, result );
        }

        // Example: template "{x}/{y}" with x=5 and y=7 gives "5/7"; placeholders without a
        // matching key stay in the result unchanged, and a null value makes String.replace throw
        // NullPointerException.
        for ( Object key : params.keySet().toArray() )
        {
            String k = key.toString();
            result = result.replace("{" + k + "}", params.get(k));
        }

        return result;
    }

    public MPUriTemplate( @NonNull String template )
    {
        setTemplate(template);
    }

    public MPUriTemplate()
    {
    }

    private static void validateTemplateAndParams( Map<String, String> params, String urlTemplate )
    {
        if ( TextUtils.isEmpty( urlTemplate ) )
        {
            // Each check only asserts; the loop below still runs and validation never stops
            // generate.
            MPDebugLog.Assert( false, "urlTemplate is null!" );
        }

        if ( params.isEmpty() )
        {
            MPDebugLog.Assert( false, "params is empty!" );
        }

        Object[] o = params.entrySet().toArray( );

        for ( Object curObj : o )
        {
            Map.Entry<String, String> entry = (Map.Entry<String, String>)curObj;

            if ( entry == null )
            {
                MPDebugLog.Assert( false, "one of the entries is null" );
                continue;
            }

            String k = entry.getKey();
            String v = entry.getValue();

            if ( k == null )
            {
                MPDebugLog.Assert( false, "given Key is null (???)" );
            }
            if ( v == null )
            {
                MPDebugLog.Assert( false, "value for the key \"" + k + "\" is null" );
            }

        }
    }

    public void setTemplate(@NonNull String template) {
        this.template = template;
    }
}
