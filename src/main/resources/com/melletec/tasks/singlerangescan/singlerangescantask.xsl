<?xml version="1.0"?>
<!-- Single range scan task report: one row per scanned address, then the totals. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/report">
    <html>
      <body>
        <h2><xsl:value-of select="header/title"/></h2>
        <p><xsl:value-of select="header/date"/></p>
        <xsl:for-each select="data/range">
          <h3><xsl:value-of select="range-type"/>: <xsl:value-of select="range-start"/> - <xsl:value-of select="range-end"/></h3>
          <xsl:call-template name="rows"/>
        </xsl:for-each>
        <xsl:call-template name="rows">
          <xsl:with-param name="rows" select="data/row"/>
        </xsl:call-template>
        <xsl:call-template name="totals"/>
      </body>
    </html>
  </xsl:template>
  <xsl:template name="rows">
    <xsl:param name="rows" select="row"/>
    <xsl:if test="$rows">
      <table border="1">
        <xsl:for-each select="$rows">
          <tr>
            <td><xsl:value-of select="ip"/></td>
            <td><xsl:value-of select="read-community"/></td>
            <td><xsl:value-of select="write-community"/></td>
            <td><xsl:value-of select="response"/></td>
          </tr>
        </xsl:for-each>
      </table>
    </xsl:if>
  </xsl:template>
  <xsl:template name="totals">
    <xsl:if test="data/failed"><p><xsl:value-of select="data/failed"/></p></xsl:if>
    <xsl:if test="data/scanned">
      <p>scanned: <xsl:value-of select="data/scanned"/>, discovered: <xsl:value-of select="data/discovered"/></p>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
